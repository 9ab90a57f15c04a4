/*
 * Shows basis-priced goods in a RecyclerView list. Callers fill the list with loadData, addAll or
 * add, and push a new base price with updatePrice. A full bind (empty payloads) fills every text
 * field, picks a random background and wires the detail click. A bind with payloads only
 * recomputes the price line from the stored base price plus a fixed fee. Item clicks go to the
 * registered OnItemClickListener with the row position.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Random;

/**
 * @Description: 基差交割仓库 列表adapter
 */

public class ProductBasisHomeAdapter extends RecyclerView.Adapter<ProductBasisHomeAdapter.ViewHolder> {

    //上下文对象
    private Activity context;
    //商品数源
    private List<BasisGoodsInfo> datas = new ArrayList<>();
    //点击事件
    private OnItemClickListener mOnItenClickListener = null;

    /**
     * Never given a value by the constructor, so it stays null.
     */
    private Handler handler;
    //基差
    private BigDecimal basis = BigDecimal.ZERO;

    /**
     * Latest base price from updatePrice; it starts at zero so that price binds before the first
     * update still have a number.
     */
    private BigDecimal basePrice = BigDecimal.ZERO;

    /**
     * Fixed amount of 10 added to basePrice before each price is computed.
     */
    private BigDecimal fee = new BigDecimal(10);

    /**
     * The handler assignment copies the field onto itself because no handler is passed in.
     */
    public ProductBasisHomeAdapter(Activity context) {
        this.handler = handler;
        this.context = context;

    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItenClickListener = l;
    }

    /**
     * 清空商品数源
     */
    public void clear() {
        // Does not call notifyDataSetChanged, so the caller must refresh the list or add data
        // afterwards.
        datas.clear();
    }

    /**
     * 添加商品数源
     *
     * @param data 商品数源
     */
    public void addAll(List<BasisGoodsInfo> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 加载商品数源
     *
     * @param data 商品数源
     */
    public void loadData(List<BasisGoodsInfo> data) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // here.
        datas = data;
        notifyDataSetChanged();
    }

    /**
     * 添加单个商品数据
     *
     * @param info
     */
    public void add(BasisGoodsInfo info) {
        datas.add(info);
        notifyDataSetChanged();
    }

    /**
     * Only stores the value; rows show the new price after the caller triggers a rebind, for
     * example a payload change, which reaches the price-only branch below.
     */
    public void updatePrice(BigDecimal basePrice) {
        this.basePrice = basePrice;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent   父布局
     * @param viewType 布局类型
     * @return `ViewHolder`
     */
    @Override
    public ProductBasisHomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_basis_home, parent, false);
        return new ProductBasisHomeAdapter.ViewHolder(itemView);

    }

    /**
     * 模板方法,展示数据和点击事件
     *
     * @param holder   `ViewHolder`
     * @param position 数源索引位置
     */
    @Override
    public void onBindViewHolder(final ProductBasisHomeAdapter.ViewHolder holder, final int position, List payloads) {
        final BasisGoodsInfo info = datas.get(position);
        // Empty payloads mean a full bind; any payload only refreshes the price text.
        if (payloads.isEmpty()) {
            //开票日期
            if (!TextUtils.isEmpty(info.getInvoiceRecordTime())) {
                holder.tvBillDate.setVisibility(View.VISIBLE);
            } else {
                holder.tvBillDate.setVisibility(View.GONE);
            }
            // An empty invoice time gives "当月-号开票", but the view is already hidden by the check
            // above.
            holder.tvBillDate.setText("当月" + (!TextUtils.isEmpty(info.getInvoiceRecordTime()) ? info.getInvoiceRecordTime() : "-") + "号开票");
            //厂商
            holder.tvCompany.setText(!TextUtils.isEmpty(info.getCompany()) ? info.getCompany() : "-");
            //基差
            if (!TextUtils.isEmpty(info.getBasis())) {
                // A non-numeric basis string makes the BigDecimal constructor throw
                // NumberFormatException. intValue() truncates toward zero, so "-12.7" shows as
                // "-12".
                basis = new BigDecimal(info.getBasis());
                // Non-negative values get an explicit plus sign: "0.4" truncates to 0 and shows
                // "+0", while negative values already carry their minus sign.
                if (basis.intValue() >= 0) {
                    holder.tvBasisPrice.setText("+" + basis.intValue());
                } else {
                    holder.tvBasisPrice.setText("" + basis.intValue());
                }
            } else {
                basis = BigDecimal.ZERO;
                holder.tvBasisPrice.setText("" + basis.intValue());
            }
            //商品属性
            holder.tvProductInfo.setText(!TextUtils.isEmpty(info.getAttribute()) ? info.getAttribute() : "-");
            //默认随机背景图片
            switch (new Random().nextInt(4)) {
                case 0:
                    holder.clSteel.setBackground(context.getResources().getDrawable(R.mipmap.steel_default_1));
                    break;
                case 1:
                    holder.clSteel.setBackground(context.getResources().getDrawable(R.mipmap.steel_default_2));
                    break;
                case 2:
                    holder.clSteel.setBackground(context.getResources().getDrawable(R.mipmap.steel_default_3));
                    break;
                case 3:
                    holder.clSteel.setBackground(context.getResources().getDrawable(R.mipmap.steel_default_4));
                    break;
                default:
                    holder.clSteel.setBackground(context.getResources().getDrawable(R.mipmap.steel_default_1));
                    break;
            }
            // The click handler keeps the position from this bind, so after inserts or removals
            // without a full rebind it can report an outdated index.
            holder.llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // AntiShakeUtils decides whether this tap comes too soon after an earlier one
                    // and should be ignored.
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    if (mOnItenClickListener != null) {
                        mOnItenClickListener.onItemClick(view, position);
                    }
                }
            });
            Utils.initTextMedium(holder.tvPrice);
            // The tag stores this row's position on the price view.
            holder.tvPrice.setTag(position);
            // The base price and fee are joined as a string: with basePrice 3500 this passes
            // "3510" and the row's basis to initBasisAmount, and intValue() drops any fraction of
            // the result.
            holder.tvPrice.setText("¥" + Utils.initBasisAmount(info.getBasis(), basePrice.add(fee) + "").intValue());
        } else {
            // Same price calculation as the full bind, leaving every other view as it was.
            holder.tvPrice.setText("¥" + Utils.initBasisAmount(info.getBasis(), basePrice.add(fee) + "").intValue());
        }
    }

    /**
     * 获取商品数量
     *
     * @return 商品数量
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * RecyclerView binds rows through the payload overload above, which does not call this one.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    /**
     * 自定义ViewHolder，持有每个Item的的所有界面元素
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_basis_price)
        TextView tvBasisPrice;
        @BindView(R.id.tv_bill_date)
        TextView tvBillDate;
        @BindView(R.id.tv_product_info)
        TextView tvProductInfo;
        @BindView(R.id.cl_steel)
        ConstraintLayout clSteel;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;

        /**
         * ButterKnife.bind fills the fields below through the matching ViewBinding class.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
