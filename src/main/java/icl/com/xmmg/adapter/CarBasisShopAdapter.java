/*
 * Supplies the shop rows of a cart to a RecyclerView, one row per BasisGoodsInfo in the list.
 * Binding runs through the payload overload of onBindViewHolder, which on a full bind only tags
 * the price text with the row position. loadData swaps in a new list and redraws, updatePrice
 * stores a value without redrawing, and clear empties the list without notifying.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.BasisGoodsInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CarBasisShopAdapter extends RecyclerView.Adapter<CarBasisShopAdapter.ViewHolder> {


    private List<BasisGoodsInfo> datas = new ArrayList<>();
    /**
     * Null by default and replaced through setOnItemClickListener.
     */
    private OnItemClickListener mOnItenClickListener = null;
    private BigDecimal basis = BigDecimal.ZERO;
    private BigDecimal basePrice = BigDecimal.ZERO;
    private Activity context;

    /**
     * 构造函数
     */
    public CarBasisShopAdapter(Activity context) {
        this.context = context;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItenClickListener = listener;
    }


    public void clear() {
        datas.clear();
    }

    public void loadData(List<BasisGoodsInfo> datas) {
        // Stores the caller's list itself, so a later clear empties that caller-owned list too.
        this.datas = datas;
        notifyDataSetChanged();
    }
    public void updatePrice(BigDecimal basePrice) {
        // Only stores the value, without a notify call, so visible rows keep their current
        // contents.
        this.basePrice = basePrice;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cart_shop, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * RecyclerView reaches binding through the payload overload, which does not delegate here.
     */
    @Override
    public void onBindViewHolder(@NonNull CarBasisShopAdapter.ViewHolder viewHolder, final int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull final CarBasisShopAdapter.ViewHolder viewHolder, final int position, List payloads) {
        // The tag is written only on a full bind, so a partial bind leaves the position from the
        // last full bind.
        if (payloads.isEmpty()) {
            viewHolder.tvPrice.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, so it changes as soon as clear or loadData
        // change the list, even without a notify.
        return datas.size();

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.rv_product)
        RecyclerView rvProduct;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_settle)
        TextView tvSettle;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
