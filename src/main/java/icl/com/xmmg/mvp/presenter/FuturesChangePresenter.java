/*
 * Presenter for changing the futures password. checkInput validates two entries and sends the
 * encoded new password, and getBAccount reloads the futures account. The param map is reused and
 * cleared before each request.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.FuturesChangeContract;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Base64HelperTest;

import java.util.HashMap;
import java.util.Map;

public class FuturesChangePresenter extends BasePresenter implements FuturesChangeContract.Presenter {
    Activity mActivity;
    private Map param;

    public FuturesChangePresenter(Activity activity) {
        this.mActivity = activity;
        param = new HashMap();
    }


    @Override
    public void checkInput(String password, String passwordAgain) {
        // The checks run in this order: first entry empty, second entry empty, then mismatch. Each
        // failure shows one message and sends nothing. For example, "abc" and "abd" pass the first
        // two checks and fail only the third.
        if (TextUtils.isEmpty(password)) {
            mView.showMessage("请输入新期货密码！");
            return;
        }
        if (TextUtils.isEmpty(passwordAgain)) {
            mView.showMessage("请再次输入新密码！");
            return;
        }
        if (!passwordAgain.equals(password)) {
            mView.showMessage("请确认您两次输入的新密码是否一致");
            return;
        }
        param.clear();
        // Only the new password is sent, after passing through Base64HelperTest.base64Encoder. No
        // old password is part of this request.
        param.put("newPassword", Base64HelperTest.base64Encoder(password));
        dataModel.updateBPassword(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "修改期货密码"));
    }



    public void getBAccount() {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getBAccount((JsonCallback) dataModel.setCallback(mActivity, mView, "期货账号"));
    }
}
