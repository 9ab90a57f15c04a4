/*
 * Shows one card per ProductInfo in a RecyclerView list for filtering market goods, and opens the
 * order screen for a product when its detail area is tapped. The list is filled through clear,
 * add, addAll or loadData; each of these except clear calls notifyDataSetChanged, so every visible
 * row is rebound. onBindViewHolder turns each item's text fields into display strings, putting a
 * placeholder where a field is empty and coloring signed amounts red when zero or above and green
 * when below.
 */
package icl.com.xmmg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.ui.activity.ProductPlaceOrder;
import icl.com.xmmg.utils.DeviceUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 货源市场筛选
 */
public class ProductSearchAdapter extends RecyclerView.Adapter<ProductSearchAdapter.ViewHolder> {
    /**
     * Backing list read by getItemCount and onBindViewHolder; after loadData it is the caller's
     * own list, so later add or addAll calls change that list too, and a null passed to loadData
     * makes getItemCount throw.
     */
    private List<ProductInfo> productInfos = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItenClickListener = null;

    public ProductSearchAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItenClickListener = listener;
    }


    /**
     * Only empties the list; the view is not told, so rows already on screen stay until a later
     * call notifies.
     */
    public void clear() {
        productInfos.clear();
    }

    public void addAll(List<ProductInfo> productInfos) {
        this.productInfos.addAll(productInfos);
        notifyDataSetChanged();
    }

    public void loadData(List<ProductInfo> productInfos){
        this.productInfos=productInfos;
        this.notifyDataSetChanged();
    }

    public void add(ProductInfo model) {
        this.productInfos.add(model);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_search, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProductInfo item = productInfos.get(position);
        if (!TextUtils.isEmpty(item.getName())) {
            holder.tvCompany.setText(item.getName());
        } else {
            holder.tvCompany.setText("--");
        }
        if (item.isTail()) {
            holder.tvIstail.setBackgroundResource(R.drawable.btn_conner_gray_4);
            holder.tvIstail.setTextColor(context.getResources().getColor(R.color.light_blue));
            holder.tvIstail.setText("可尾货");
        } else {
            holder.tvIstail.setBackgroundResource(R.drawable.btn_conner_red_4);
            holder.tvIstail.setTextColor(context.getResources().getColor(R.color.red_shop));
            holder.tvIstail.setText("不可尾货");
        }
        // With an invoice date, the date is shown and the company name is narrowed to 187dp to
        // leave room for it; without one, the date is hidden and the name may use 248dp.
        if (!TextUtils.isEmpty(item.getInvoiceRecordTime())) {
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvCompany.setMaxWidth(DeviceUtil.dp2px(context,187));
            holder.tvDate.setText(item.getInvoiceRecordTime()+"号开票");
        } else {
            holder.tvDate.setVisibility(View.GONE);
            holder.tvCompany.setMaxWidth(DeviceUtil.dp2px(context,248));
            holder.tvDate.setText("--号开票");
        }
        if (!TextUtils.isEmpty(item.getProduct())) {
            holder.tvProductInfo.setText(item.getProduct());
        } else {
            holder.tvProductInfo.setText("--");
        }
        if (!TextUtils.isEmpty(item.getAllPremium())) {
            String price = "升贴水: " + item.getAllPremium();
            SpannableString builder = new SpannableString(price);
            // The amount is parsed with BigDecimal, so it must be a plain number or this throws
            // NumberFormatException. Zero and positive values get a '+' and red; negative values
            // keep their own '-' and are green.
            if(new BigDecimal(item.getAllPremium()).signum()>=0) {
                price = "升贴水: +" + item.getAllPremium();
                builder = new SpannableString(price);
                // Index 4 is the space after the colon, so the span covers the space and the
                // amount: for "升贴水: +12" (length 8) it covers " +12", positions 4 to 8.
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_shop)), 4, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                price = "升贴水: " + item.getAllPremium();
                builder = new SpannableString(price);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)), 4, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Enlarges the same range as the color span by a factor of 1.2.
            builder.setSpan(new RelativeSizeSpan(1.2f),4, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvPremium.setText(builder);
        } else {
            holder.tvPremium.setText("升贴水: --");
        }
        if (!TextUtils.isEmpty(item.getBasis())) {
            String basicPrice = "基差: " + item.getBasis();
            SpannableString builder = new SpannableString(basicPrice);
            // Same scheme as the premium, but the label "基差: " is one character shorter, so the
            // spans start at 3; for "基差: -5" (length 6) they cover " -5" in green.
            if (new BigDecimal(item.getBasis()).signum()>=0) {
                basicPrice="基差: +"+item.getBasis();
                builder = new SpannableString(basicPrice);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_shop)), 3, basicPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                basicPrice="基差: "+item.getBasis();
                builder = new SpannableString(basicPrice);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)), 3, basicPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            builder.setSpan(new RelativeSizeSpan(1.2f),3, basicPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tvBasis.setText(builder);
        } else {
            holder.tvBasis.setText("基差: --");
        }
        // An empty stock value is shown as zero tonnes rather than a dash.
        if (!TextUtils.isEmpty(item.getStock())) {
            holder.tvStock.setText("库存: "+item.getStock()+"吨");
        } else {
            holder.tvStock.setText("库存: 0吨");
        }
        holder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the intent, such as a null or non-numeric basis, is
                // swallowed and no screen opens.
                try {
                    Intent intent = new Intent(context,ProductPlaceOrder.class);
                    // The basis is passed as a whole number, truncated toward zero: "12.7" becomes
                    // 12 and "-3.9" becomes -3.
                    intent.putExtra("basic",new BigDecimal(item.getBasis()).intValue());
                    intent.putExtra("supplierId",new Long(item.getSupplierId()));
                    intent.putExtra("supplierName",item.getName());
                    // The whole item goes into the intent, so ProductInfo has to be Parcelable or
                    // Serializable for this call to compile.
                    intent.putExtra("productInfo",item);
                    context.startActivity(intent);
                }catch (Exception e){
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return productInfos.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_istail)
        TextView tvIstail;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_product_info)
        TextView tvProductInfo;
        @BindView(R.id.tv_basis)
        TextView tvBasis;
        @BindView(R.id.tv_premium)
        TextView tvPremium;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;

        /**
         * ButterKnife.bind fills the annotated fields from the row view through the matching
         * _ViewBinding class.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
