/*
 * Feeds a RecyclerView with order rows shown as price-protection policies, inflating
 * item_insurance for each row and filling it from an OrderRowInfo. onBindViewHolder builds the
 * policy text, the order amount and a gain or loss figure computed from the static
 * Constant.mBourseInfo quote. It then picks the status icon, and decides whether the claim button
 * shows, from the row's state, its serial-number prefix and the sign of that figure. Tapping the
 * claim text opens InsuranceApply for rows still within the insured period. The backing list is
 * changed through clear, add, addAll and loadData.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.mvp.ui.activity.InsuranceApply;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.weigth.ScaleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SupportValueClaimAdapter extends RecyclerView.Adapter<SupportValueClaimAdapter.ViewHolder> {
    /**
     * Backing list read by getItemCount and onBindViewHolder. loadData may replace it with the
     * caller's own list.
     */
    private List<OrderRowInfo> datas = new ArrayList<>();
    /**
     * Kept as an Activity so the click listener can call startActivity and colors can be read from
     * its resources.
     */
    private Activity context;

    public SupportValueClaimAdapter(Activity context) {
        this.context = context;
    }

    /**
     * The fields are package-private so the ViewBinding class can assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_oddnumbers)
        TextView tvOddnumbers;
        @BindView(R.id.tv_common)
        TextView tvCommon;
        @BindView(R.id.tv_delay)
        TextView tvDelay;
        @BindView(R.id.ll_states)
        LinearLayout llStates;
        @BindView(R.id.tv_inauracne_state)
        TextView tvInauracneState;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_profit)
        TextView tvProfit;
        @BindView(R.id.ll_base_up)
        LinearLayout llBaseUp;
        @BindView(R.id.tv_compensate_date)
        TextView tvCompensateDate;
        @BindView(R.id.tv_compensate_amount)
        TextView tvCompensateAmount;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_claim)
        TextView tvClaim;
        @BindView(R.id.ll_claim)
        LinearLayout llClaim;
        @BindView(R.id.iv_status)
        ScaleImageView ivStatus;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view. Each id must exist in item_insurance, or
            // binding throws.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Empties the list without notifying the RecyclerView, so the screen changes only at the next
     * add, addAll or loadData call.
     */
    public void clear() {
        datas.clear();
    }

    /**
     * Appends to whichever list is current, which after loadData is the caller's list. A null
     * argument throws NullPointerException.
     */
    public void addAll(List<OrderRowInfo> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself rather than a copy, so later add or addAll calls also change the
     * caller's list. Passing null makes getItemCount throw.
     */
    public void loadData(List<OrderRowInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void add(OrderRowInfo orderBean) {
        datas.add(orderBean);
        notifyDataSetChanged();
    }

    @Override
    public SupportValueClaimAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself. parent is
        // still passed so the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    /**
     * Holders are recycled, so most views are reset or set on every path here. Otherwise a
     * previous row's text or visibility would show.
     */
    @Override
    public void onBindViewHolder(SupportValueClaimAdapter.ViewHolder holder, int position) {
        // The starting value is replaced below by the type or its default. The parts are joined
        // with '-' and end with the tonnage. For example, type A, model B, no spec, brand C, store
        // D and number 5 give A-B-通用规格-C-D-5吨.
        String common = "通用品种-";
        final OrderRowInfo item = datas.get(position);
        //时间
        if (!TextUtils.isEmpty(item.getCreateDate())) {
            holder.tvDate.setText(item.getCreateDate());
        } else {
            holder.tvDate.setText("");
        }
        //保单号
        holder.tvDelay.setText("");
        holder.tvOddnumbers.setText("");
        if (!TextUtils.isEmpty(item.getSn())) {
            holder.tvOddnumbers.setText(item.getSn());
            holder.tvOddnumbers.setText(item.getSn());
            //保单类型
            if (item.getSn().startsWith("Y")) {//延时
                // The first letter of the serial number picks the delivery type: Y, J or S. For Y
                // with a known day count, the count is appended in orange through Html.fromHtml,
                // so 7 days shows the base text followed by （7天）.
                if (item.getDays() != null) {
                    holder.tvDelay.setText(Html.fromHtml("延时拿货" + "<" + "font color=" + '\'' + "#" + "ff993e" + '\'' + '>' + "（" + item.getDays() + "天" + "）" + "</font>"));
                } else {
                    holder.tvDelay.setText("延时拿货");
                }
            } else if (item.getSn().startsWith("J")) {
                holder.tvDelay.setText("即时拿货");
            } else if (item.getSn().startsWith("S")) {
                holder.tvDelay.setText("延时点价");
            }
        }
        //品种
        if (!TextUtils.isEmpty(item.getType())) {
            common = item.getType() + "-";
        } else {
            common = "通用品种-";
        }
        //材质
        if (!TextUtils.isEmpty(item.getModel())) {
            common = common + item.getModel() + "-";
        } else {
            common = common + "通用材质-";
        }
        //规格
        if (!TextUtils.isEmpty(item.getSpecification())) {
            common = common + item.getSpecification() + "-";
        } else {
            common = common + "通用规格-";
        }
        //品牌
        if (!TextUtils.isEmpty(item.getBrand())) {
            common = common + item.getBrand() + "-";
        } else {
            common = common + "通用品牌-";
        }
        //仓库
        if (!TextUtils.isEmpty(item.getStoreName())) {
            common = common + item.getStoreName() + "-";
        } else {
            common = common + "通用仓库-";
        }
        //购买数量
        if (item.getNumber() != null) {
            common = common + item.getNumber() + "吨";
        } else {
            common = common + "0吨";
        }
        holder.tvCommon.setText(common);
        //订单金额
        if (item.getAmount() != null) {
            // The amount text comes from Utils.formatStringNodot. A null amount prints ￥0.
            holder.tvOrderNum.setText("￥" + Utils.formatStringNodot(item.getAmount()));
        } else {
            holder.tvOrderNum.setText("￥0");
        }
        // Stays 0 when there is no deal price or no quote. That 0 is later read as no loss when
        // deciding claim visibility.
        int differenceAmount = 0;
        //实时基准价
        if (item.getDealBenchmarkPrice() != null) {
            if (Constant.mBourseInfo != null) {
                if (Constant.mBourseInfo.getLast() != null) {
                    // Difference = latest quote + current basis − deal benchmark − basis,
                    // truncated toward zero by intValue. For example, 4000 + 50 − 3900 − 30 = 120
                    // gives ↑ in red, while a quote of 3800 gives −80 and ↓ in green. A null
                    // current basis or basis throws NullPointerException in add or subtract.
                    differenceAmount = Constant.mBourseInfo.getLast().add(item.getCurrentBasis()).subtract(item.getDealBenchmarkPrice()).subtract(item.getBasis()).intValue();
                    if (differenceAmount >= 0) {
                        // A zero deal benchmark shows 0 instead of the arrow, but the color still
                        // follows the sign.
                        if (item.getDealBenchmarkPrice().doubleValue() == 0) {
                            holder.tvProfit.setText("0");
                        } else {
                            holder.tvProfit.setText("↑" + Utils.bllyxs(new BigDecimal(differenceAmount)).intValue() + "");
                        }
                        holder.tvProfit.setTextColor(context.getResources().getColor(R.color.red));
                        // Hides the claim row for non-S rows that gained. The visibility set
                        // further down, on every path, decides what finally shows.
                        if (!item.getSn().startsWith("S")) {
                            holder.llClaim.setVisibility(View.GONE);
                        }
                    } else {
                        if (item.getDealBenchmarkPrice().doubleValue() == 0) {
                            holder.tvProfit.setText("0");
                        } else {
                            holder.tvProfit.setText("↓" + Utils.bllyxs(new BigDecimal(-differenceAmount)).intValue() + "");
                        }
                        holder.tvProfit.setTextColor(context.getResources().getColor(R.color.green));
                        if (item.getSn().startsWith("S")) {
                            holder.llClaim.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Without a quote, the profit shows -- in red and differenceAmount keeps its
                    // 0.
                    holder.tvProfit.setText("--");
                    holder.tvProfit.setTextColor(context.getResources().getColor(R.color.red));
                }
            } else {//行情数据获取失败-
                holder.tvProfit.setText("--");
                holder.tvProfit.setTextColor(context.getResources().getColor(R.color.red));
            }
        } else {//无成交基准价--
            holder.tvProfit.setText("--");
            holder.tvProfit.setTextColor(context.getResources().getColor(R.color.red));
        }

        //剩余已保期
        String surplusPeriod = "";
        // Builds the (remaining/total) period suffix, so a surplus of 3 of 6 gives (3/6). A null
        // or non-positive surplus and a null total each print as 0.
        if (item.getSurplusPeriod() != null) {
            if (item.getSurplusPeriod() > 0) {
                surplusPeriod = "(" + item.getSurplusPeriod();
            } else {
                surplusPeriod = "(0";
            }
        } else {
            surplusPeriod = "(0";
        }
        //投保期数
        String period = "";
        if (item.getPeriod() != null) {
            period = surplusPeriod + "/" + item.getPeriod() + ")";
        } else {
            period = surplusPeriod + "/0)";
        }

        // The suffix is shown only beside the states 保价中 and 未亏损. It is shown alone when there is
        // no state message.
        if (!TextUtils.isEmpty(item.getStateMsg())) {
            if (item.getStateMsg().equals("保价中") || item.getStateMsg().equals("未亏损")) {
                holder.tvInauracneState.setText(item.getStateMsg() + period);
            } else {
                holder.tvInauracneState.setText(item.getStateMsg());
            }
        } else {
            holder.tvInauracneState.setText(period);
        }
        //理赔时间
        holder.llBaseUp.setVisibility(View.GONE);
        // A claim date takes priority over state. The row shows the date and amount, hides the
        // claim button and uses the claimed icon whatever the state is.
        if (!TextUtils.isEmpty(item.getCompensateDate())) {
            holder.tvCompensateDate.setText("理赔时间：" + item.getCompensateDate());
            holder.tvCompensateDate.setVisibility(View.VISIBLE);
            holder.tvCompensateAmount.setVisibility(View.VISIBLE);
            holder.llClaim.setVisibility(View.GONE);

            if (item.getCompensateAmount() != null) {
                holder.tvCompensateAmount.setText(Html.fromHtml("理赔金额:" + "<" + "font color=" + '\'' + "#" + "f63d40" + '\'' + '>' + "￥" + Utils.formatStringNodot(item.getCompensateAmount()) + "</font>"));
            } else {
                holder.tvCompensateAmount.setText("");
            }
            holder.ivStatus.setBackgroundResource(R.mipmap.insurance_claimed);
        } else {
            holder.tvCompensateDate.setText("申请理赔时间: --");
            holder.tvCompensateDate.setVisibility(View.GONE);
            holder.tvCompensateAmount.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getState())) {
                // Only WITHIN_INSURANCE_PERIOD offers a claim. S rows may claim when
                // differenceAmount is 0 or more, and all other prefixes when it is negative. With
                // no quote, the 0 default lets only S rows claim.
                if (item.getState().equals("WITHIN_INSURANCE_PERIOD")) {
                    holder.ivStatus.setBackgroundResource(R.mipmap.insurance_ing);//保险中
                    holder.tvClaim.setText("申请理赔");
                    holder.llBaseUp.setVisibility(View.VISIBLE);
                    if (differenceAmount >= 0) {//差额大于等于0
                        if (item.getSn().startsWith("S")) {//延时点价可以理赔（未亏损）
                            holder.llClaim.setVisibility(View.VISIBLE);
                        } else {//其余不可以理赔
                            holder.llClaim.setVisibility(View.GONE);
                        }
                    } else {//差额小于0，亏损
                        if (item.getSn().startsWith("S")) {//延时点价不可以理赔（亏损）
                            holder.llClaim.setVisibility(View.GONE);
                        } else {//其余可以理赔
                            holder.llClaim.setVisibility(View.VISIBLE);
                        }
                    }
                } else {//其他状态不可理赔
                    // Other states only choose the icon, and the claim row is hidden. WAIT and any
                    // unknown state share the same image.
                    if (item.getState().equals("WITHOUT_LOSS")) {//未亏损
                        holder.ivStatus.setBackgroundResource(R.mipmap.insurance_ing);//保险中
                    } else if (item.getState().equals("COMPENSATED")) {//已理赔
                        holder.ivStatus.setBackgroundResource(R.mipmap.insurance_claimed);//已理赔
                    } else if (item.getState().equals("FAILURE")) {//FAILURE失败
                        holder.ivStatus.setBackgroundResource(R.mipmap.insurance_effective);
                    } else if (item.getState().equals("WAIT")) {
                        holder.ivStatus.setBackgroundResource(R.mipmap.insurance_ineffective);
                    } else {
                        holder.ivStatus.setBackgroundResource(R.mipmap.insurance_ineffective);
                    }
                    holder.llClaim.setVisibility(View.GONE);
                }
            } else {
                // An empty state hides the claim row but assigns no background, so the icon stays
                // as a previous row set it.
                holder.llClaim.setVisibility(View.GONE);
            }
        }
        // The listener is set on every bind, so it captures the current row's item. The click
        // re-checks the state because the listener is attached even when llClaim is hidden.
        holder.tvClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getState().equals("WITHIN_INSURANCE_PERIOD")) {
                    Intent intent = new Intent(context, InsuranceApply.class);
                    // The type extra is the serial-number prefix. A serial starting with another
                    // letter launches InsuranceApply with only the id extra.
                    if (item.getSn().startsWith("Y")) {
                        intent.putExtra("type", "Y");
                    } else if (item.getSn().startsWith("J")) {
                        intent.putExtra("type", "J");
                    } else if (item.getSn().startsWith("S")) {
                        intent.putExtra("type", "S");
                    }
                    intent.putExtra("id", item.getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the current backing list, which after loadData is the caller's list.
        return datas.size();
    }

}
