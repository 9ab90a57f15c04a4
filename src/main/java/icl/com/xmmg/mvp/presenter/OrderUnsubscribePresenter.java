/*
 * Validates and submits a revoke of one order, and computes the amount shown for a partial revoke.
 * checkInput runs its checks in order and stops at the first failure with a view message: trading
 * time, a price inside the Constant.mBourseInfo limits, and, when isNumber is set, a quantity
 * check. If every check passes it calls OrderRevoke. OrderRevoke refills the shared param map and
 * picks one of two patch requests. updateAmount is independent of submission and only writes a
 * formatted amount to the view. Network calls are skipped while no view is attached.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.OrderUnsubscribeContract;
import icl.com.xmmg.mvp.ui.activity.OrderUnsubscribe;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class OrderUnsubscribePresenter extends BasePresenter implements OrderUnsubscribeContract.Presenter {


    /**
     * Passed to dataModel.setCallback with the view on every request this presenter makes.
     */
    Activity mActivity;


    public OrderUnsubscribePresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * One map shared by all requests; OrderRevoke clears it before filling, so it never carries
     * keys from an earlier call.
     */
    private Map param;

    {
        param = new HashMap();
    }


    @Override
    public void checkInput(Long orderId, String benchmarkPrice, OrderRowInfo orderRowInfo,String number,boolean isNumber) {

        // A null orderId returns silently, with no message to the view.
        if (orderId == null) {
            return;
        }
        if (!Utils.isCanBuy()) {
            mView.showMessage("非交易时间不能操作");
            return;
        }
        if (TextUtils.isEmpty(benchmarkPrice)) {
            mView.showMessage("请输入退订基准价");
            return;
        }
        // An unparsable price becomes 0, so it then fails the lower-limit check whenever that
        // limit is positive; for example "abc" becomes 0, which is below 3000.
        BigDecimal double1;
        try {
            double1 = new BigDecimal(benchmarkPrice);
        } catch (Exception e) {
            double1 = new BigDecimal(0);
        }

        // When Constant.mBourseInfo is null, none of the checks below run and nothing is
        // submitted.
        if (Constant.mBourseInfo != null){
            // The price is compared directly with the limit. With a limit of 3000, a price of
            // 2990 is rejected.
            if (double1.compareTo(Constant.mBourseInfo.getLowerLimit()) < 0) {
                // intValue truncates the limit shown in the message, so a limit of 2999.5 is shown
                // as 2999.
                mView.showMessage("退订基准价的下限为" + Constant.mBourseInfo.getLowerLimit().intValue());
                return;
            }

            // The upper bound comes from getHighest(). With 3000, a price of 3000 passes, while
            // 3001 is rejected.
            if (double1.compareTo(Constant.mBourseInfo.getHighest()) > 0) {
                mView.showMessage("退订基准价的上限为" + Constant.mBourseInfo.getHighest().intValue());
                return;
            }

            // The quantity is checked only for a quantity-based revoke; otherwise number is passed
            // through and OrderRevoke does not send it.
            if (isNumber){
                if (TextUtils.isEmpty(number)) {
                    mView.showMessage("请输入退订数量");
                    return;
                }

                // Rejecting a leading zero rules out "0" and padded input such as "010".
                if (number.startsWith("0")){
                    mView.showMessage("请输入正确的退订数量");
                    return;
                }

                Integer _number;
                try {
                    // Text that is not an integer, or that is outside int range, fails here.
                    _number = Integer.parseInt(number);
                } catch (Exception e) {
                    mView.showMessage("请输入正确的退订数量");
                    return;
                }

                // For example, 25 is rejected and 30 passes.
                if (_number % 10 != 0){
                    mView.showMessage("退订数量请输入10的整数倍");
                    return;
                }

                // The cap is skipped when the ordered number is null; with 60 ordered, a quantity
                // of 70 is rejected.
                if (orderRowInfo.getNumber() != null && _number > orderRowInfo.getNumber()){
                    mView.showMessage("退订数量请不要大于下单的数量");
                    return;
                }

            }




            // Fee and basis are taken from the row's current values and turned into strings by
            // concatenation.
            OrderRevoke(orderId, benchmarkPrice,"" + orderRowInfo.getCurrentFee()
                    ,""+ orderRowInfo.getCurrentBasis(),number,isNumber);
        }

    }

    /**
     * 计算款项
     *
     * @param benchmarkPrice
     * @param orderRowInfo
     */
    @Override
    public void updateAmount(String benchmarkPrice, OrderRowInfo orderRowInfo,String number) {
        // Every field the formula below uses is required, except the insurance price; if any is
        // missing, or either input is empty, the view shows a zero amount.
        if (orderRowInfo == null ||
                orderRowInfo.getCurrentBasis() == null ||
                orderRowInfo.getCurrentFee() == null ||
                orderRowInfo.getAdvancePayment() == null ||
                orderRowInfo.getFee() == null ||
                orderRowInfo.getBasis() == null ||
                orderRowInfo.getBenchmarkPrice() == null ||
                TextUtils.isEmpty(benchmarkPrice)||
                TextUtils.isEmpty(number)) {
            ((OrderUnsubscribe) mView).updateAmount("0元");
            return;
        }
        BigDecimal UninsuredPrice = new BigDecimal(0);
        BigDecimal double1;
        try {
            double1 = new BigDecimal(benchmarkPrice);
        } catch (Exception e) {
            double1 = new BigDecimal(0);
        }

        BigDecimal _number;

        // A leading zero gives a quantity of 0, which makes every quantity-scaled term below zero.
        if (!number.startsWith("0")){
            try {
                _number = new BigDecimal(number);
            } catch (Exception e) {
                _number = new BigDecimal(0);
            }
        }else {
            _number = new BigDecimal(0);
        }


        // The advance payment is shared out in proportion to the revoked quantity and rounded half
        // up to 4 places; for example, 1000 × 30 / 60 = 500.0000.
        BigDecimal fee = orderRowInfo.getAdvancePayment()
                .multiply(_number)
                .divide(new BigDecimal(orderRowInfo.getNumber().intValue()), 4, BigDecimal.ROUND_HALF_UP);

        // The price difference per unit is multiplied by the quantity; for example, (3100 + 50 −
        // (40 + 3000)) × 30 = 110 × 30 = 3300.
        BigDecimal variety = double1.add(orderRowInfo.getCurrentBasis()).subtract(
                orderRowInfo.getBasis().add(orderRowInfo.getBenchmarkPrice())).multiply(_number);

        // With the figures above, 0 + 500 + 3300 = 3800 before deductions.
        UninsuredPrice = UninsuredPrice.add(fee).add(variety);

        // 扣除经纪服务费
        UninsuredPrice = UninsuredPrice.subtract(orderRowInfo.getCurrentFee().add(orderRowInfo.getFee()).multiply(_number));
        // The fee deduction just made is (current fee + fee) × quantity, for example (2 + 3) × 30
        // = 150, leaving 3650. The insurance price per unit is deducted the same way, but only
        // when it is present.
        if (orderRowInfo.getInsurancePrice() != null) {

            UninsuredPrice = UninsuredPrice.subtract(orderRowInfo.getInsurancePrice().multiply(_number));

        }
        ((OrderUnsubscribe) mView).updateAmount("￥" + Utils.formatStringNodot(UninsuredPrice));
    }


    /**
     * The detail result reaches the view through the callback built by dataModel.setCallback.
     */
    public void getOrdersDetail(Long id) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getOrdersDetail(id, (JsonCallback) dataModel.setCallback(mActivity, mView, "订单详情"));
    }

    public void OrderRevoke(Long id, String benchmarkPrice,String fee, String basis, String number, boolean isNumber) {
        if (!isViewAttached()) {
            return;
        }

        // Clearing the map keeps a number left from an earlier quantity-based revoke out of an
        // update request.
        param.clear();
        param.put("id", id + "");
        param.put("benchmarkPrice", benchmarkPrice);
        param.put("fee", fee);
        param.put("basis", basis);
        // A quantity-based revoke adds number and uses patchOrderRevoke; otherwise
        // patchRevokeUpdate gets only id, price, fee and basis.
        if (isNumber){
            param.put("number", number);
            dataModel.patchOrderRevoke(param,id, (JsonCallback) dataModel.setCallback(mActivity, mView, "退订"));
        }else {
            dataModel.patchRevokeUpdate(param, id, (JsonCallback) dataModel.setCallback(mActivity, mView, "退订"));
        }
    }

}
