/*
 * Validates a recharge form and, once every field passes, hands the collected values to the view's
 * dialogRecharge as a string map. The network post is a separate, later call to postRecharge with
 * a map. That call does nothing when no view is attached.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.RechargeContract;
import icl.com.xmmg.net.JsonCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class RechargePresenter extends BasePresenter implements RechargeContract.Presenter {

    Activity mActivity;
    /**
     * Reused across calls without being cleared; each successful checkInput overwrites the same
     * four keys and passes this same instance to the view.
     */
    private Map param;

    public RechargePresenter(Activity activity) {
        this.mActivity = activity;
        param = new HashMap();
    }


    @Override
    public void checkInput(String amount, String number,String bank,Long cityId) {
        if (cityId == null) {
            mView.showMessage("请选择收款账户");
            return;
        }
        if (TextUtils.isEmpty(bank)) {
            mView.showMessage("请输入充值帐号");
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            mView.showMessage("请输入充值金额");
            return;
        }
        // Rejects any amount text that begins with 0, so "0.5" and "05" both fail before parsing.
        if (amount.startsWith("0")){
            mView.showMessage("请输入正确的充值金额");
            return;
        }
        BigDecimal bigDecimal;
        try {
            bigDecimal = new BigDecimal(amount);
        } catch (Exception e) {
            // Unparseable text such as "abc" falls back to zero, so the sign check below rejects
            // it with the same message.
            bigDecimal = new BigDecimal(0);
        }
        if (bigDecimal.signum() <= 0) {
            mView.showMessage("请输入正确的充值金额");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            mView.showMessage("请输入银行流水号");
            return;
        }
        param.put("amount", amount);
        param.put("number", number);
        param.put("bank", bank);
        // Converts the Long to text by concatenation, so 12 becomes "12".
        param.put("cityId", cityId+"");
        ((RechargeContract.IView) mView).dialogRecharge(param);
    }

    public void postRecharge(Map<String, String> param) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.postRecharge(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "充值"));
    }
}
