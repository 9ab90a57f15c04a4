package icl.com.xmmg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Products of one order: name, quantity and unit price. The unit price is worked out as when the
 * order was placed (Utils.initMonovalent: benchmark price + basis + premium + fee - concession)
 * from the values given to updatePrice. While the order is still PROCESSING its price is not
 * fixed, so "--" is shown instead.
 */
public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ViewHolder> {
    private List<ProductInfo> datas = new ArrayList<>();
    private Activity context;
    private int basic;
    private BigDecimal benchmarkPrice = BigDecimal.ZERO;
    private BigDecimal fee = BigDecimal.ZERO;
    private String status = "";

    public OrderProductAdapter(Activity context) {
        this.context = context;
    }

    public void loadData(List<ProductInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Only stores the values; rows use them from the next bind on.
     */
    public void updatePrice(int basic, BigDecimal benchmarkPrice, BigDecimal fee) {
        this.basic = basic;
        this.benchmarkPrice = benchmarkPrice;
        this.fee = fee;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_product, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductInfo item = datas.get(position);
        if (!TextUtils.isEmpty(item.getProduct())) {
            holder.tv_product_info.setText(item.getProduct());
        } else if (!TextUtils.isEmpty(item.getInfo())) {
            holder.tv_product_info.setText(item.getInfo());
        } else {
            holder.tv_product_info.setText("--");
        }
        holder.tv_number.setText(!TextUtils.isEmpty(item.getNumber()) ? item.getNumber() + "吨" : "");
        if ("PROCESSING".equals(status)) {
            holder.tv_price.setText("--");
        } else {
            holder.tv_price.setText(Utils.initMonovalent(basic, benchmarkPrice + "", fee, item).intValue() + "元/吨");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_info, tv_number, tv_price;

        public ViewHolder(View view) {
            super(view);
            tv_product_info = view.findViewById(R.id.tv_product_info);
            tv_number = view.findViewById(R.id.tv_number);
            tv_price = view.findViewById(R.id.tv_price);
        }
    }
}
