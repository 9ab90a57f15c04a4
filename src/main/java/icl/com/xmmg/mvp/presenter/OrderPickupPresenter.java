/*
 * Handles a pickup request against an existing order. checkInput validates the form in a fixed
 * order, shows the first failing message, and on success sends the pickup fields with the order
 * row's id. updateAmount recomputes the unit price, total, prorated deposit and balance from the
 * order row and pushes four formatted strings to the view. getOrdersDetail loads the order's
 * details.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.OrderPickupContract;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class OrderPickupPresenter extends BasePresenter implements OrderPickupContract.Presenter  {
    Activity mActivity;

    public OrderPickupPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        param = new HashMap();
    }
    private Map param;

    public void getOrdersDetail(Long orderId) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getOrdersDetail(orderId, (JsonCallback) dataModel.setCallback(mActivity, mView, "订单详情"));
    }

    @Override
    public void checkInput(OrderRowInfo orderRowInfo, String date, String key, int stock,String productId,String customerId,BigDecimal premium,boolean isAgreement) {
        if (!isViewAttached()) {
            return;
        }
        // A null row ends the check without a message. Trading hours are checked before any field.
        if (orderRowInfo == null)return;
        if (!Utils.isCanBuy()) {
            mView.showMessage("非交易时间不能操作");
            return;
        }
        if (TextUtils.isEmpty(date)) {
            mView.showMessage("请选择拿货时间");
            return;
        }
        if (TextUtils.isEmpty(productId)) {
            mView.showMessage("请选择商品");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            mView.showMessage("请输入提货数量");
            return;
        }
        // "0" and values with leading zeros are refused before parsing.
        if(key.startsWith("0")){
            mView.showMessage("请输入正确的提货数量");
            return;
        }
        // A key that fails to parse, e.g. "12a", is rejected.
        Integer number;
        try{
            number = Integer.parseInt(key);
        }catch (Exception e){
            mView.showMessage("请输入正确的提货数量");
            return;
        }
        // The quantity must be a multiple of 10 and must not exceed either the ordered count or
        // the given stock. For example, with 50 ordered and 40 in stock, 30 passes while 25 fails.
        if(number%10!=0){
            mView.showMessage("提货数量请输入10的整数倍");
            return;
        }
        if(number>orderRowInfo.getNumber()){
            mView.showMessage("提货数量请不要大于下单时的订单数量");
            return;
        }
        if(number>stock){
            mView.showMessage("提货数量请不要大于库存数量");
            return;
        }
        if(!isAgreement){
            mView.showMessage("请确认协议");
            return;
        }
        // The map is reused, so it is cleared first. The quantity is sent as the raw key text, the
        // deduction is always "0", and customerId is sent as productType.
        param.clear();
        param.put("pickupDate", ""+date);
        param.put("premium", ""+premium);
        param.put("productId", ""+productId);
        param.put("number", ""+key);
        param.put("deductionAmount", "0");
        param.put("productType", ""+customerId);
        dataModel.patchOrdersApply(param,orderRowInfo.getId() , (JsonCallback) dataModel.setCallback(mActivity, mView, "通知拿货"));
    }

    private BigDecimal unitAmount,preunitAmount,orderAmount,advancePayment;
    @Override
    public void updateAmount(OrderRowInfo orderRowInfo, String number, BigDecimal borrow, BigDecimal shortage) {
        // Returns without updating the view when the row, a required price field or the quantity
        // text is missing.
        if (orderRowInfo == null)return;
        if(orderRowInfo.getBenchmarkPrice()==null||orderRowInfo.getFee()==null||orderRowInfo.getAdvancePayment()==null||orderRowInfo.getNumber()==null||TextUtils.isEmpty(number))return;
        // Example: basis 100 and benchmark 3000 give a unit price of 3100, and a deposit rate of
        // 10 gives 310. Borrow 20 makes the unit 3120. Fee 5 and shortage 0 then give 3125 and
        // 315. Borrow is added to the unit price only.
        unitAmount = orderRowInfo.getBasis().add(orderRowInfo.getBenchmarkPrice());//单价
        preunitAmount = unitAmount.multiply(orderRowInfo.getDepositRate()).divide(new BigDecimal("100"));//保证金单价
        unitAmount = unitAmount.add(borrow);//含借料

        unitAmount = unitAmount.add(orderRowInfo.getFee()).subtract(shortage);//包含基差、升贴水，手续费
        preunitAmount = preunitAmount.add(orderRowInfo.getFee()).subtract(shortage);//保证金单价

        if(orderRowInfo.getInsurancePrice()!=null) {
            unitAmount = unitAmount.add(orderRowInfo.getInsurancePrice());//含保险
            preunitAmount = preunitAmount.add(orderRowInfo.getInsurancePrice());//含保险
        }
        BigDecimal bNumber ;
        // A quantity with a leading zero, or one that does not parse, counts as 0, so all amounts
        // fall to zero instead of failing.
        if(!number.startsWith("0")){
            try{
                bNumber = new BigDecimal(number);
            }catch (Exception e){
                bNumber = new BigDecimal(0);
            }
        }else
            bNumber = new BigDecimal(0);

        // With a unit price of 3125 and a quantity of 30 the total is 93750. The view's last
        // string is this total minus the deposit, shown with a currency sign.
        orderAmount = unitAmount.multiply(bNumber);//订单总金额
        try{
            // Deposit for this pickup is the order's advancePayment prorated by quantity, e.g.
            // 5000 × 30 / 100 = 1500.000. The result is rounded to 3 decimals; division by 0
            // throws and gives 0.
            advancePayment = orderRowInfo.getAdvancePayment().multiply(bNumber).divide(new BigDecimal(orderRowInfo.getNumber()), 3, BigDecimal.ROUND_HALF_DOWN);//保证金
        }catch(Exception e){
            advancePayment = new BigDecimal(0);
        }
        ((OrderPickupContract.IView) mView).updateAmount(Utils.formatStringNodot(unitAmount)+"元",Utils.formatStringNodot(orderAmount)+"元",Utils.formatStringNodot(advancePayment)+"元","￥"+Utils.formatStringNodot(orderAmount.subtract(advancePayment)));
    }
}
