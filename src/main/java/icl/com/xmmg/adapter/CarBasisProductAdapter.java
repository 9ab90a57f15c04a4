/*
 * Supplies cart product rows to a RecyclerView from a list of BasisGoodsInfo, with one row per
 * list entry. All binding work is in the payload overload of onBindViewHolder. On a full bind,
 * that overload wires the minus and plus buttons to the shared item click listener with the row's
 * position and tags the price text with that position. loadData replaces the list and redraws,
 * while updatePrice only stores a value.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.BasisGoodsInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.utils.AntiShakeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品适配器
 *
 * */

public class CarBasisProductAdapter extends RecyclerView.Adapter<CarBasisProductAdapter.ViewHolder> {


    private List<BasisGoodsInfo> datas = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called, and clicks are dropped while it is null.
     */
    private OnItemClickListener mOnItenClickListener = null;
    private BigDecimal basis = BigDecimal.ZERO;
    private BigDecimal basePrice = BigDecimal.ZERO;
    private Activity context;

    /**
     * 构造函数
     */
    public CarBasisProductAdapter(Activity context) {
        this.context = context;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItenClickListener = listener;
    }


    public void clear() {
        datas.clear();
    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws every row.
     */
    public void loadData(List<BasisGoodsInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
    /**
     * Does not notify, so rows already on screen are not rebound by this call.
     */
    public void updatePrice(BigDecimal basePrice) {
        this.basePrice = basePrice;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cart_product, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * RecyclerView binds through the three-argument overload below, which does not call this one.
     */
    @Override
    public void onBindViewHolder(@NonNull CarBasisProductAdapter.ViewHolder viewHolder, final int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull final CarBasisProductAdapter.ViewHolder viewHolder, final int position, List payloads) {
        // Listeners and the tag are set only on a full bind, so a partial bind with payloads keeps
        // those from the last full bind, including the position captured then.
        if (payloads.isEmpty()) {
            viewHolder.ivPriceReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that AntiShakeUtils.isInvalidClick rejects for this view are ignored
                    // before the listener is reached.
                    if (AntiShakeUtils.isInvalidClick(v)) return;
                    if (mOnItenClickListener != null) {
                        // Both buttons report the same position, so the listener tells minus from
                        // plus by the view passed in.
                        mOnItenClickListener.onItemClick(v, position);
                    }
                }
            });

            viewHolder.ivPriceAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShakeUtils.isInvalidClick(v)) return;
                    if (mOnItenClickListener != null) {
                        mOnItenClickListener.onItemClick(v, position);
                    }
                }
            });
            // Lets code that holds only the price view read its row position, boxed as an Integer.
            viewHolder.tvPrice.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_product_info)
        TextView tvProductInfo;
        @BindView(R.id.iv_price_reduce)
        ImageView ivPriceReduce;
        @BindView(R.id.et_base_price)
        EditText etBasePrice;
        @BindView(R.id.iv_price_add)
        ImageView ivPriceAdd;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
