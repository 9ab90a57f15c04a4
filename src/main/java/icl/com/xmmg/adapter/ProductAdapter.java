/*
 * Lists ProductInfo rows in item_product with name, premium and stock, marks the row whose product
 * id equals checkId, and reports taps by position. Matching by id rather than by index keeps the
 * mark on the same product after loadData swaps in a reordered list. A tap does not move the mark,
 * so the listener must call setcheck.
 */
package icl.com.xmmg.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Products to pick from: name, premium and stock. The product whose id was given to setcheck (the
 * one being changed) shows a check mark.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    private List<ProductInfo> datas = new ArrayList<>();
    private OnItemClickListener mOnItenClickListener = null;
    /**
     * Null until setcheck is called, so no row is marked at first.
     */
    private String checkId;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItenClickListener = listener;
    }

    public void loadData(List<ProductInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setcheck(String productId) {
        this.checkId = productId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ProductInfo item = datas.get(position);
        // A missing name or premium shows "--". The premium keeps its label either way.
        holder.tv_product_info.setText(!TextUtils.isEmpty(item.getProduct()) ? item.getProduct() : "--");
        holder.tv_premium.setText("升贴水: " + (!TextUtils.isEmpty(item.getAllPremium()) ? item.getAllPremium() : "--"));
        // A missing stock shows as zero tonnes, as in the product search list.
        holder.tv_stock.setText("库存: " + (!TextUtils.isEmpty(item.getStock()) ? item.getStock() : "0") + "吨");
        // An empty or null checkId marks nothing, and a null productId is simply unequal. Example:
        // checkId "12" marks every row whose productId is "12", so rows with duplicate ids all get
        // the mark.
        boolean checked = !TextUtils.isEmpty(checkId) && checkId.equals(item.getProductId());
        holder.tv_product_info.setSelected(checked);
        // Both states are written on every bind, so a reused holder drops the mark of its former
        // row. INVISIBLE keeps the icon's space.
        holder.iv_check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItenClickListener != null) {
                    mOnItenClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_info, tv_premium, tv_stock;
        ImageView iv_check;

        public ViewHolder(View view) {
            super(view);
            tv_product_info = view.findViewById(R.id.tv_product_info);
            tv_premium = view.findViewById(R.id.tv_premium);
            tv_stock = view.findViewById(R.id.tv_stock);
            iv_check = view.findViewById(R.id.iv_check);
        }
    }
}
