/*
 * Shows a list of order rows in a RecyclerView, filling each card with the order's date, number,
 * supplier, product summary, amount, insurance period and a state icon. Each card can show several
 * action buttons. Their labels are picked by the order state during binding, and the same labels
 * are then read back on click to decide which action string to send. Every button click becomes a
 * Message for the Handler passed in by the Activity: what carries the row position and obj carries
 * the action label. A tap on the detail area goes to the optional OnItemClickListener instead.
 * Data comes in through loadData, addAll or add, each of which calls AddListAnimation.refreshLoad
 * and notifies the adapter.
 */
package icl.com.xmmg.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.utils.AddListAnimation;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.weigth.ScaleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    /**
     * Backing list for every bind and for getItemCount. loadData swaps in the caller's own list
     * object, so later add or addAll calls change that same list.
     */
    private List<OrderRowInfo> datas = new ArrayList<>();
    private OnItemClickListener mOnItenClickListener = null;
    /**
     * Gets every button action. For example, tapping the settlement button on row 3 sends what = 3
     * and obj = "申请结算".
     */
    private Handler handler;
    private Activity context;
    /**
     * Read again at the start of every bind, so a changed preference shows on the next bind
     * without rebuilding the adapter.
     */
    private boolean isDemandOrder;
    /**
     * AddListAnimation.refreshLoad is called here and in every method that loads data, but clear
     * does not call it.
     */
    public OrderAdapter(Activity context, Handler handler) {
        AddListAnimation.refreshLoad();
        this.handler = handler;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItenClickListener = l;
    }

    /**
     * Does not notify the RecyclerView. A refresh done as clear() then addAll(list) ends with a
     * single notifyDataSetChanged from addAll.
     */
    public void clear() {
        datas.clear();
    }

    public void addAll(List<OrderRowInfo> list) {
        datas.addAll(list);
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    /**
     * 刷新itemview的数据接口
     *
     * @param ordItemVieweInfos
     */
    public void loadData(List<OrderRowInfo> ordItemVieweInfos) {
        // Replaces the list reference instead of copying it. The adapter now shares that list with
        // the caller.
        datas = ordItemVieweInfos;
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    public void add(OrderRowInfo info) {
        datas.add(info);
        AddListAnimation.refreshLoad();
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view once per inflated card, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_sure;
        TextView tv_look;
        TextView tv_date;
        TextView tv_oddnumbers;
        TextView tv_common;
        TextView tv_order_desc_amount;
        TextView tv_order_amount;
        TextView tv_product_desc;
        TextView tv_delay;
        TextView tv_revokeBenchmarkPrice;
        TextView tv_base_up;
        TextView tv_apply;
        TextView tv_cancel;
        TextView tv_operation_yes;
        LinearLayout ll_revokeBenchmarkPrice;
        LinearLayout ll_base_up;
        LinearLayout ll_lookdetail;
        LinearLayout ll_operation;
        ScaleImageView iv_status;
        ColorStateList cancelTextColors;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_sure = itemView.findViewById(R.id.tv_sure);
            tv_look = itemView.findViewById(R.id.tv_look);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_oddnumbers = itemView.findViewById(R.id.tv_oddnumbers);
            tv_common = itemView.findViewById(R.id.tv_common);
            tv_order_desc_amount = itemView.findViewById(R.id.tv_order_desc_amount);
            tv_order_amount = itemView.findViewById(R.id.tv_order_amount);
            tv_product_desc = itemView.findViewById(R.id.tv_product_desc);
            tv_delay = itemView.findViewById(R.id.tv_delay);
            tv_revokeBenchmarkPrice = itemView.findViewById(R.id.tv_revokeBenchmarkPrice);
            tv_base_up = itemView.findViewById(R.id.tv_base_up);
            tv_apply = itemView.findViewById(R.id.tv_apply);
            tv_cancel = itemView.findViewById(R.id.tv_cancel);
            tv_operation_yes = itemView.findViewById(R.id.tv_operation_yes);

            ll_revokeBenchmarkPrice = itemView.findViewById(R.id.ll_revokeBenchmarkPrice);
            ll_base_up = itemView.findViewById(R.id.ll_base_up);
            ll_lookdetail = itemView.findViewById(R.id.ll_lookdetail);
            ll_operation = itemView.findViewById(R.id.ll_operation);
            iv_status = itemView.findViewById(R.id.iv_status);
            // Taken before any bind recolours tv_cancel. This lets each bind restore the layout's
            // own colour list after FINISH_SETTLED has turned it red.
            cancelTextColors = tv_cancel.getTextColors();

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself. The parent is
        // still passed so the card's layout params come from it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Read through Utils.getBooleanSP with store "xmmg", key "isDemandOrder" and default
        // false. This flag chooses how the product line is built and whether PROCESSING rows show
        // any buttons.
        isDemandOrder = Utils.getBooleanSP(context, "xmmg", "isDemandOrder", false);
        final OrderRowInfo info = datas.get(position);
        // Each text field is set in both branches, so a recycled card never keeps the previous
        // row's value.
        if (!TextUtils.isEmpty(info.getCreateDate())) {
            holder.tv_date.setText(info.getCreateDate());
        } else {
            holder.tv_date.setText("");
        }
        if (!TextUtils.isEmpty(info.getSn())) {
            holder.tv_oddnumbers.setText(info.getSn());
        } else {
            holder.tv_oddnumbers.setText("--");
        }
        // The supplier label is hidden entirely when the name is empty. The "--" text is then
        // never seen.
        if (!TextUtils.isEmpty(info.getSupplierName())) {
            holder.tv_delay.setText(info.getSupplierName());
            holder.tv_delay.setVisibility(View.VISIBLE);
        } else {
            holder.tv_delay.setText("--");
            holder.tv_delay.setVisibility(View.GONE);
        }
        // A null product count shows as "共计0条商品" instead of "共计null条商品".
        if (info.getProductNum() != null) {
            holder.tv_product_desc.setText("共计" + info.getProductNum() + "条商品");
        } else {
            holder.tv_product_desc.setText("共计" + 0 + "条商品");
        }
        // Built as dash-separated segments that always end with the tonnage.
        String common = "";
        // Demand orders use only the first product's info. For example, first product info "X" and
        // number 5 give "X-5吨". A null or empty product list gives "-5吨".
        if (isDemandOrder) {
            if (info.getProducts() != null) {
                if (info.getProducts().size()==0){
                    common= "-";
                }else {
                    common= info.getProducts().get(0).getInfo() + "-";
                }
            } else {
                common="-";
            }
        } else {
            // Other orders chain type, model, specification, brand and store, putting a fallback
            // word in place of any empty field. For example, type "A", empty model, spec "S",
            // empty brand, store "W" and number 10 give "A-通用材质-S-通用品牌-W-10吨".
            if (!TextUtils.isEmpty(info.getType())) {
                common = info.getType() + "-";
            } else {
                common = "通用品种-";
            }
            if (!TextUtils.isEmpty(info.getModel())) {
                common = common + info.getModel() + "-";
            } else {
                common = common + "通用材质" + "-";
            }
            if (!TextUtils.isEmpty(info.getSpecification())) {
                common = common + info.getSpecification() + "-";
            } else {
                common = common + "通用规格-";
            }
            if (!TextUtils.isEmpty(info.getBrand())) {
                common = common + info.getBrand() + "-";
            } else {
                common = common + "通用品牌-";
            }
            if (!TextUtils.isEmpty(info.getStoreName())) {
                common = common + info.getStoreName() + "-";
            } else {
                common = common + "通用仓库-";
            }
        }
        if (info.getNumber() != null) {
            common = common + info.getNumber() + "吨";
        } else {
            common = common + 0 + "吨";
        }
        holder.tv_common.setText(common);
        // Utils.formatStringNodot formats a non-null amount. A null amount shows "￥0".
        if (info.getAmount() != null) {
            holder.tv_order_amount.setText("￥" + Utils.formatStringNodot(info.getAmount()));
        } else {
            holder.tv_order_amount.setText("￥" + 0);
        }
        // Shows remaining period over total period, with null parts read as 0. For example,
        // surplus 3 and period null give "(3/0)".
        String period = "";
        if (info.getSurplusPeriod() != null) {
            period = "(" + info.getSurplusPeriod();
        } else {
            period = "(" + 0;
        }
        if (info.getPeriod() != null) {
            period = period + "/" + info.getPeriod() + ")";
        } else {
            period = period + "/" + 0 + ")";
        }
        // The period is shown only for an insurance state other than "未保价". For example, state S
        // with period "(3/30)" renders S followed by "(3/30)" in orange through Html.fromHtml. An
        // empty state shows "未保价" with no period.
        if (!TextUtils.isEmpty(info.getInsuranceState())) {
            if (info.getInsuranceState().equals("未保价")) {
                holder.tv_apply.setText("未保价" + "   ");
            } else {
                String html1 = info.getInsuranceState() + "<font color='#ff993e'>" + period + "</font>";
                holder.tv_apply.setText(Html.fromHtml(html1));
            }
        } else {
            holder.tv_apply.setText("未保价");
        }
        // The click listeners read the position from these tags when clicked, so the tags must be
        // set on every bind.
        holder.tv_cancel.setTag(position);
        holder.tv_look.setTag(position);
        holder.tv_sure.setTag(position);
        // These reset lines restore the default look, because each state branch below changes only
        // some views and a recycled card would otherwise keep the last row's layout.
        holder.tv_sure.setVisibility(View.VISIBLE);
        holder.tv_look.setVisibility(View.GONE);
        holder.ll_base_up.setVisibility(View.GONE);
        holder.ll_revokeBenchmarkPrice.setVisibility(View.GONE);
        holder.tv_operation_yes.setVisibility(View.VISIBLE);
        holder.tv_base_up.setText("--");
        holder.tv_base_up.setTextColor(context.getResources().getColor(R.color.red));
        holder.tv_cancel.setTextColor(holder.cancelTextColors);
        // An empty state changes no buttons and no icon beyond the resets above.
        if (!TextUtils.isEmpty(info.getState())) {
            holder.ll_operation.setVisibility(View.VISIBLE);
            // Supplier-side PROCESSING orders can be cancelled or modified. Demand orders hide the
            // whole operation row.
            if (info.getState().equals("PROCESSING")) {
                holder.iv_status.setBackgroundResource(R.mipmap.order_processing);
                if (isDemandOrder) {
                    //当前需求方订单
                    holder.ll_operation.setVisibility(View.GONE);
                }else {
                    holder.tv_cancel.setText("取消");
                    holder.tv_sure.setText("修改");
                    holder.tv_sure.setVisibility(View.VISIBLE);
                }

            } else if (info.getState().equals("WAITING_DELIVERY")) {
                holder.iv_status.setBackgroundResource(R.mipmap.order_waiting_delivery);
                // These labels are the commands the click listeners match. tv_cancel sends "通知拿货"
                // and tv_sure sends "申请退订".
                holder.tv_cancel.setText("通知拿货");
                holder.tv_sure.setText("申请退订");
                if (info.getDealBenchmarkPrice() != null) {
                    if (Constant.mBourseInfo != null && Constant.mBourseInfo.getLast() != null) {
                        // Change since the deal, as last + currentBasis − dealBenchmarkPrice −
                        // basis, with intValue truncating toward zero. For example, 4000 + 50 −
                        // 3900 − 30 = 120, shown in red with an up arrow.
                        int contra = Constant.mBourseInfo.getLast().add(info.getCurrentBasis()).subtract(info.getDealBenchmarkPrice()).subtract(info.getBasis()).intValue();
                        if (contra >= 0) {
                            // A zero deal price shows a flat 0 instead of the scaled difference.
                            // In the down branch this is a bare "0" with no arrow or unit.
                            if (info.getDealBenchmarkPrice().doubleValue() == 0) {
                                holder.tv_base_up.setText("↑ " + 0 + "元");
                            } else {
                                // Utils.bllyxs scales the difference before it is truncated to an
                                // int for display.
                                holder.tv_base_up.setText("↑ " + Utils.bllyxs(new BigDecimal(contra)).intValue() + "元");

                            }
                            holder.tv_base_up.setTextColor(context.getResources().getColor(R.color.red));
                        } else {
                            if (info.getDealBenchmarkPrice().doubleValue() == 0) {
                                holder.tv_base_up.setText(0 + "");
                            } else {
                                // The difference is negated so bllyxs gets a positive amount,
                                // while the arrow and green colour carry the sign. For example,
                                // contra −75 passes 75.
                                holder.tv_base_up.setText("↓ " + Utils.bllyxs(new BigDecimal(-contra)).intValue() + "元");
                            }
                            holder.tv_base_up.setTextColor(context.getResources().getColor(R.color.green));
                        }
                    }
                } else {
                    holder.tv_base_up.setText("--");
                    holder.tv_base_up.setTextColor(context.getResources().getColor(R.color.red));
                }

                // Shown even when no bourse quote is available. In that case tv_base_up keeps the
                // "--" set at the start of this bind.
                holder.ll_base_up.setVisibility(View.VISIBLE);

            } else if (info.getState().equals("RECEIVING")) {
                // INVISIBLE keeps tv_operation_yes's space in the layout. RECEIVING_FINISH uses
                // GONE instead.
                holder.tv_operation_yes.setVisibility(View.INVISIBLE);
                holder.ll_operation.setVisibility(View.GONE);
                holder.iv_status.setBackgroundResource(R.mipmap.order_receiving);
                // Once a delivery request exists, the buttons turn into the delivery slip and
                // receipt confirmation. Otherwise only the pickup request remains.
                if (info.isHasDeliveryApply()) {
                    holder.tv_sure.setVisibility(View.VISIBLE);
                    holder.tv_sure.setText("确认收货");
                    holder.tv_cancel.setText("提货单");
                } else {
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_cancel.setText("申请提货");
                }
            } else if (info.getState().equals("RECEIVING_SETTLED")) {
                // tv_look appears only here, as the receipt-confirmation button, because tv_sure
                // is taken by settlement in this state.
                holder.iv_status.setBackgroundResource(R.mipmap.order_receiving_settled);
                if (info.isHasDeliveryApply()) {
                    holder.tv_look.setVisibility(View.VISIBLE);
                    holder.tv_cancel.setText("提货单");
                    holder.tv_look.setText("确认收货");
                } else {
                    holder.tv_cancel.setText("申请提货");
                }
                holder.tv_sure.setVisibility(View.VISIBLE);
                holder.tv_sure.setText("申请结算");
                if (info.getDealBenchmarkPrice() != null) {
                    if (Constant.mBourseInfo != null && Constant.mBourseInfo.getLast() != null) {
                        // Unlike WAITING_DELIVERY, no basis terms are included. For example, last
                        // 4100 and deal 4000 give ↑ for 100 after bllyxs. The arrows here have no
                        // space after them.
                        int contra = Constant.mBourseInfo.getLast().subtract(info.getDealBenchmarkPrice()).intValue();
                        if (contra >= 0) {
                            if (info.getDealBenchmarkPrice().doubleValue() == 0) {
                                holder.tv_base_up.setText("↑" + 0 + "元");
                            } else {
                                holder.tv_base_up.setText("↑" + Utils.bllyxs(new BigDecimal(contra)).intValue() + "元");
                            }
                            holder.tv_base_up.setTextColor(context.getResources().getColor(R.color.red));
                        } else {
                            if (info.getDealBenchmarkPrice().doubleValue() == 0) {
                                holder.tv_base_up.setText(0 + "");
                            } else {
                                holder.tv_base_up.setText("↓" + Utils.bllyxs(new BigDecimal(-contra)).intValue() + "元");
                            }
                            holder.tv_base_up.setTextColor(context.getResources().getColor(R.color.green));
                        }
                    }
                } else {
                    holder.tv_base_up.setText("--");
                    holder.tv_base_up.setTextColor(context.getResources().getColor(R.color.red));
                }

                holder.ll_base_up.setVisibility(View.VISIBLE);

            } else if (info.getState().equals("FINISH_SETTLED")) {
                // Settlement moves to tv_cancel and tv_sure is hidden. The tv_cancel listener has
                // a matching "申请结算" branch.
                holder.iv_status.setBackgroundResource(R.mipmap.order_finish_settled);
                // tv_cancel becomes the settlement button here. Its text colour is set back to the
                // layout default at the start of every bind.
                holder.tv_cancel.setVisibility(View.VISIBLE);
                holder.tv_sure.setVisibility(View.GONE);
                holder.tv_cancel.setTextColor(context.getResources().getColor(R.color.red));
                holder.tv_cancel.setText("申请结算");
                if (info.getDealBenchmarkPrice() != null) {
                    if (Constant.mBourseInfo != null && Constant.mBourseInfo.getLast() != null) {
                        // Same last − dealBenchmarkPrice difference as RECEIVING_SETTLED. With no
                        // bourse quote, tv_base_up keeps the "--" from the reset.
                        int contra = Constant.mBourseInfo.getLast().subtract(info.getDealBenchmarkPrice()).intValue();
                        if (contra >= 0) {
                            if (info.getDealBenchmarkPrice().doubleValue() == 0) {
                                holder.tv_base_up.setText("↑" + 0 + "元");
                            } else {
                                holder.tv_base_up.setText("↑" + Utils.bllyxs(new BigDecimal(contra)).intValue() + "元");
                            }
                            holder.tv_base_up.setTextColor(context.getResources().getColor(R.color.red));
                        } else {
                            if (info.getDealBenchmarkPrice().doubleValue() == 0) {
                                holder.tv_base_up.setText(0 + "");
                            } else {
                                holder.tv_base_up.setText("↓" + Utils.bllyxs(new BigDecimal(-contra)).intValue() + "元");
                            }
                            holder.tv_base_up.setTextColor(context.getResources().getColor(R.color.green));
                        }
                    }
                } else {
                    holder.tv_base_up.setText("--");
                    holder.tv_base_up.setTextColor(context.getResources().getColor(R.color.red));
                }
                holder.ll_base_up.setVisibility(View.VISIBLE);
            } else if (info.getState().equals("RECEIVING_FINISH")) {
                // Same button logic as RECEIVING, except tv_operation_yes is removed from the
                // layout instead of only being hidden.
                holder.iv_status.setBackgroundResource(R.mipmap.order_receiving_finish);
                holder.tv_operation_yes.setVisibility(View.GONE);
                holder.ll_operation.setVisibility(View.GONE);
                if (info.isHasDeliveryApply()) {
                    holder.tv_sure.setVisibility(View.VISIBLE);
                    holder.tv_sure.setText("确认收货");
                    holder.tv_cancel.setText("提货单");
                } else {
                    holder.tv_sure.setVisibility(View.GONE);
                    holder.tv_cancel.setText("申请提货");
                }
            } else if (info.getState().equals("REVOKING")) {
                // Reuses the PROCESSING labels, so the listeners send "取消" and "修改" for these rows
                // too.
                holder.iv_status.setBackgroundResource(R.mipmap.order_revoking);
                holder.tv_cancel.setText("取消");
                holder.tv_sure.setText("修改");
                holder.tv_sure.setVisibility(View.VISIBLE);
                // intValue truncates the revoke price. For example, 3999.8 shows as "￥3999".
                holder.tv_revokeBenchmarkPrice.setText("￥" + info.getRevokeBenchmarkPrice().intValue());
                holder.ll_revokeBenchmarkPrice.setVisibility(View.VISIBLE);
            } else {
                // These remaining states only get an icon and no buttons. CANCELLING shares the
                // waiting-delivery icon, and any unlisted state falls back to the finish icon.
                if (info.getState().equals("NOT_TRANSFER")) {
                    holder.iv_status.setBackgroundResource(R.mipmap.order_not_transfer);
                } else if (info.getState().equals("FINISH")) {
                    holder.iv_status.setBackgroundResource(R.mipmap.order_finish);
                } else if (info.getState().equals("FAILURE")) {
                    holder.iv_status.setBackgroundResource(R.mipmap.order_failure);
                } else if (info.getState().equals("REVOKED")) {
                    holder.iv_status.setBackgroundResource(R.mipmap.order_revoked);
                } else if (info.getState().equals("CANCELLED")) {
                    holder.iv_status.setBackgroundResource(R.mipmap.order_cancelled);
                } else if (info.getState().equals("CANCELLING")) {
                    holder.iv_status.setBackgroundResource(R.mipmap.order_waiting_delivery);
                } else if (info.getState().equals("REVOKE_CANCELLING")) {
                    holder.iv_status.setBackgroundResource(R.mipmap.order_revoke_canceling);
                } else {
                    holder.iv_status.setBackgroundResource(R.mipmap.order_finish);
                }
                holder.tv_operation_yes.setVisibility(View.INVISIBLE);
                holder.ll_operation.setVisibility(View.GONE);
            }
        }

        // Picks the action from the button's current text, so any label set during binding must
        // match a branch here exactly. Text that matches no branch sends nothing.
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AntiShakeUtils.isInvalidClick decides whether a click is dropped before any
                // message is built.
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                Message message = new Message();
                // The position comes from the tag set in the latest bind, not from the bind that
                // created this listener.
                message.what = Integer.parseInt(v.getTag().toString());

                if (holder.tv_cancel.getText().toString().equals("取消")) {
                    message.obj = "取消";
                    handler.sendMessage(message);
                } else if (holder.tv_cancel.getText().toString().equals("通知拿货")) {
                    message.obj = "通知拿货";
                    handler.sendMessage(message);

                } else if (holder.tv_cancel.getText().toString().equals("提货单")) {
                    message.obj = "提货单";
                    handler.sendMessage(message);

                } else if (holder.tv_cancel.getText().toString().equals("申请提货")) {
                    message.obj = "申请提货";
                    handler.sendMessage(message);

                } else if (holder.tv_cancel.getText().toString().equals("申请结算")) {
                    message.obj = "申请结算";
                    handler.sendMessage(message);

                } else if (holder.tv_cancel.getText().toString().equals("确认收货")) {
                    message.obj = "确认收货";
                    handler.sendMessage(message);
                }


            }
        });
        // Always sends receipt confirmation. tv_look is only made visible for RECEIVING_SETTLED
        // rows that have a delivery request.
        holder.tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                Message message = new Message();
                message.what = Integer.parseInt(v.getTag().toString());
                message.obj = "确认收货";
                handler.sendMessage(message);
            }
        });
        // Works like the tv_cancel listener but has its own label set. "申请退订" and "修改" are handled
        // only here.
        holder.tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                Message message = new Message();
                message.what = Integer.parseInt(v.getTag().toString());
                if (holder.tv_sure.getText().toString().equals("修改")) {
                    message.obj = "修改";
                    handler.sendMessage(message);
                } else if (holder.tv_sure.getText().toString().equals("申请退订")) {
                    message.obj = "申请退订";
                    handler.sendMessage(message);

                } else if (holder.tv_sure.getText().toString().equals("申请提货")) {
                    message.obj = "申请提货";
                    handler.sendMessage(message);

                } else if (holder.tv_sure.getText().toString().equals("确认收货")) {
                    message.obj = "确认收货";
                    handler.sendMessage(message);
                } else if (holder.tv_sure.getText().toString().equals("申请结算")) {
                    message.obj = "申请结算";
                    handler.sendMessage(message);

                }

            }
        });
        // Unlike the buttons, this uses the position captured when the listener was created.
        // Nothing happens if no OnItemClickListener has been set.
        holder.ll_lookdetail.setOnClickListener(new View.OnClickListener() {//查看订单详情
            @Override
            public void onClick(View view) {
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (mOnItenClickListener != null) {
                    mOnItenClickListener.onItemClick(view, position);
                }
            }
        });
    }

    /**
     * Reads the current backing list, so after loadData it reports the size of the caller's list.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }
}
