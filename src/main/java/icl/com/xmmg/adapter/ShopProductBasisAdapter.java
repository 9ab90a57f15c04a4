/*
 * Lists basis-priced goods in a RecyclerView, showing for each row its tail-goods flag, invoice
 * day, company, basis and a price derived from a shared base price. A full bind fills every view
 * and sets the click listener; a bind carrying any payload only rewrites the price, so after
 * updatePrice a caller can refresh prices with notifyItemChanged plus a payload without rebinding
 * the rest. Taps on a row's detail area go to the listener set by setOnItemClickListener, together
 * with the bound position.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 基差价商城筛选
 */

public class ShopProductBasisAdapter extends RecyclerView.Adapter<ShopProductBasisAdapter.ViewHolder> {
    private List<BasisGoodsInfo> datas = new ArrayList<>();
    private Activity context;
    /**
     * Scratch value written during each full bind; it is shared by all rows and only holds the
     * basis of the row bound last.
     */
    private BigDecimal basis = BigDecimal.ZERO;
    private BigDecimal basePrice = BigDecimal.ZERO;
    /**
     * Fixed amount added to basePrice before each price is computed: a base of 3500 yields "3510"
     * as the price string.
     */
    private BigDecimal fee = new BigDecimal(10);
    private OnItemClickListener mOnItenClickListener = null;

    public ShopProductBasisAdapter(Activity context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItenClickListener = listener;
    }


    public void clear() {
        datas.clear();
    }

    public void addAll(List<BasisGoodsInfo> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void loadData(List<BasisGoodsInfo> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    public void add(BasisGoodsInfo model) {
        this.datas.add(model);
        notifyDataSetChanged();
    }

    /**
     * Only stores the price; rows on screen keep their old prices until the caller notifies the
     * adapter.
     */
    public void updatePrice(BigDecimal price) {
        basePrice = price;
    }

    @Override
    public ShopProductBasisAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_basis_shop, parent, false);
        return new ShopProductBasisAdapter.ViewHolder(v);
    }

    // Binding is done in the payload overload below
    @Override
    public void onBindViewHolder(@NonNull ShopProductBasisAdapter.ViewHolder holder, final int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull final ShopProductBasisAdapter.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        final BasisGoodsInfo info = datas.get(position);
        // An empty payload list means a full bind; RecyclerView passes a non-empty list only when
        // the notify call supplied a payload.
        if (payloads.isEmpty()) {
            if (info.isTail()) {
                holder.tvIstail.setText("接受尾货");
            } else {
                holder.tvIstail.setText("不接受尾货");
            }
            if (!TextUtils.isEmpty(info.getInvoiceRecordTime())) {
                holder.tvBillDate.setVisibility(View.VISIBLE);
            } else {
                holder.tvBillDate.setVisibility(View.GONE);
            }

            // The text is set even when the date view is hidden, with "-" standing in for a
            // missing day.
            holder.tvBillDate.setText("当月" + (TextUtils.isEmpty(info.getInvoiceRecordTime()) ? "-" : info.getInvoiceRecordTime()) + "号开票");

            holder.tvCompany.setText(TextUtils.isEmpty(info.getCompany()) ? "-" : info.getCompany());
            if (!TextUtils.isEmpty(info.getBasis())) {
                basis = new BigDecimal(info.getBasis());
                // intValue truncates toward zero, so "12.8" shows "+12", and "-0.5" becomes 0 and
                // shows "+0".
                if (basis.intValue() >= 0) {
                    holder.tvBasisPrice.setText("+" + basis.intValue());
                } else {
                    holder.tvBasisPrice.setText("" + basis.intValue());

                }
            } else {
                basis = BigDecimal.ZERO;
                holder.tvBasisPrice.setText("" + basis.intValue());
            }
            holder.tvProductInfo.setText(TextUtils.isEmpty(info.getAttribute()) ? "-" : info.getAttribute());
            holder.llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener fires only when AntiShakeUtils.isInvalidClick returns false for
                    // this view.
                    if (!AntiShakeUtils.isInvalidClick(v)) {
                        if (mOnItenClickListener != null) {
                            mOnItenClickListener.onItemClick(v, position);
                        }
                    }
                }
            });
            Utils.initTextMedium(holder.tvPrice);
            holder.tvPrice.setTag(position);
            // The price string is basePrice plus fee; the value Utils.initBasisAmount returns for
            // this row's basis and that string is cut to its integer part and shown after "¥".
            String p = basePrice.add(fee) + "";
            holder.tvPrice.setText("¥" + Utils.initBasisAmount(info.getBasis(), p).intValue());
        } else {
            // Partial refresh: only the price changes
            String p = basePrice.add(fee) + "";
            // Uses the same formula as the full bind, so both paths show equal prices for equal
            // inputs.
            holder.tvPrice.setText("¥" + Utils.initBasisAmount(info.getBasis(), p).intValue());
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_product_info)
        TextView tvProductInfo;
        @BindView(R.id.tv_istail)
        TextView tvIstail;
        @BindView(R.id.tv_bill_date)
        TextView tvBillDate;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_basis_price)
        TextView tvBasisPrice;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_add_cart)
        ImageView ivAddCart;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
