/*
 * Validates a withdrawal amount against a limit passed in by the caller and posts it when it is
 * valid. getCustomer fetches personal info. Both requests are skipped when no view is attached.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.WithdrawContract;
import icl.com.xmmg.net.JsonCallback;

import java.math.BigDecimal;

public class WithdrawPresenter extends BasePresenter implements WithdrawContract.Presenter {

    Activity mActivity;

    public WithdrawPresenter(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public void checkInput(String money,BigDecimal bigDecimal) {
        if (TextUtils.isEmpty(money)) {
            mView.showMessage("请输入提现金额");
            return;
        }
        // Any text starting with 0, such as "0.5", is rejected before parsing, and unparseable
        // text becomes zero below.
        if (money.startsWith("0")){
            mView.showMessage("请输入正确的提现金额");
            return;
        }
        BigDecimal bigDecimal2;
        try {
            bigDecimal2 = new BigDecimal(money);
        } catch (Exception e) {
            bigDecimal2 = new BigDecimal(0);
        }
        if (bigDecimal2.signum() <= 0) {
            mView.showMessage("请输入正确的提现金额");
            return;
        }
        // The limit is truncated to an integer before the comparison. With a limit of 100.9,
        // "100.5" gives 100 < 100.5 and is rejected, while "100" passes.
        if (bigDecimal.intValue()<bigDecimal2.doubleValue()){
            mView.showMessage("请输入正确的提现金额");
            return;
        }
        // The original text, not the parsed value, is what gets sent.
        postWithdrawal(money);
    }

    public void postWithdrawal(String money) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.postWithdrawal(money, (JsonCallback) dataModel.setCallback(mActivity, mView, "提现"));
    }

    public void getCustomer() {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getCustomer((JsonCallback) dataModel.setCallback(mActivity, mView, "个人信息"));
    }
}
