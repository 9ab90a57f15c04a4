/*
 * Validates a change-password form, then fetches an encryption key for the logged-in user's
 * mobile. It sends the current and new passwords, both encrypted with that key, to the update
 * endpoint. The mobile comes from the LoginBean stored in shared preferences under
 * "xmmginfo"/"login". The param map is shared by getDataKey's callback and loginOut, so each
 * clears it before filling it. logoutMsg clears the local login state and opens LoginActivity.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.SettingPasswordContract;
import icl.com.xmmg.mvp.ui.LoginActivity;
import icl.com.xmmg.net.DialogCallbackDesign;
import icl.com.xmmg.net.HttpUtil;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SettingPasswordPresenter extends BasePresenter implements SettingPasswordContract.Presenter {
    Activity mActivity;
    private Map param;

    public SettingPasswordPresenter(Activity activity) {
        this.mActivity = activity;
        param = new HashMap();
    }


    @Override
    public void checkInput(String currentPassword, String newPassword, String confirmPassword) {

        // Read before validation, but only its mobile is used, in the final step after every check
        // has passed.
        LoginBean loginBean = Utils.getBeanFromSp(mActivity, "xmmginfo", "login");

        if (TextUtils.isEmpty(currentPassword)) {
            mView.showMessage("请输入原密码");
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            mView.showMessage("请输入您的新密码");
            return;
        }

        // Length bounds are checked before the character rules, so a 5- or 21-character password
        // fails here whatever it contains.
        if (newPassword.length() < 6) {
            mView.showMessage("密码长度至少6位");
            return;
        }

        if (newPassword.length() > 20) {
            mView.showMessage("密码长度最长20位");
            return;

        }

        // Letters-only and digits-only passwords are rejected. A mix like "abc123" passes, and so
        // does one with other characters such as "ab#123", since no rule below tests for them.
        if (newPassword.matches("[a-zA-Z]+")) {
            mView.showMessage("密码必须由6位字母和数字组成");
            return;
        }

        if (newPassword.matches("[0-9]+")) {
            mView.showMessage("密码必须由6-20位字母和数字组成");
            return;
        }

        if (newPassword.matches("[a-zA-Z_0-9]+")) {
            if (newPassword.length() < 6 || newPassword.length() > 20) {
                mView.showMessage("密码必须由6-20位字母和数字组成");
                return;
            }
        }


        if (TextUtils.isEmpty(confirmPassword)) {
            mView.showMessage("请确认您的新密码");
            return;
        }

        // Exact, case-sensitive comparison with the new password.
        if (!confirmPassword.equals(newPassword)) {
            mView.showMessage("请确认您两次输入的新密码是否一致");
            return;
        }

        getDataKey(loginBean.getMobile(), newPassword, currentPassword);


    }


    public void getDataKey(String mobile, String password, String currentPassword) {
        if (!isViewAttached()) {
            return;
        }
        // Runs asynchronously with both passwords captured by the callback; nothing is sent when
        // the returned key is empty.
        dataModel.getDataKey(mobile, new DialogCallbackDesign<Response>(mActivity) {
            @Override
            public void onSuccess(Response s) {
                Gson gson = new Gson();
                String key = HttpUtil.infoFormat(s);
                if (!TextUtils.isEmpty(key)) {
                    param.clear();
                    // the key arrives wrapped in quotes, which are stripped before use
                    param.put("password", Utils.passwordEncryption(password, key.substring(1, key.length() - 1)));
                    param.put("currentPassword", Utils.passwordEncryption(currentPassword, key.substring(1, key.length() - 1)));
                    // Both passwords are encrypted with the same fetched key before the update
                    // request goes out.
                    dataModel.updatePassword(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "修改密码"));
                }
            }
        });
    }

    public void loginOut(String registrationId) {
        if (!isViewAttached()) {
            return;
        }
        // Clears any leftover password fields so only registrationId is sent.
        param.clear();
        param.put("registrationId",registrationId);
        dataModel.loginOut(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "退出登录"));
    }

    @Override
    public void logoutMsg(Activity activity) {
        // Empties the stored access token and resets both the in-memory and the stored login flags
        // before opening LoginActivity.
        Utils.saveStringSP(activity,"xmmg","access_token","");
        Constant.isLogin = false;
        Constant.isOut = true;
        Utils.saveBooleanSP(activity,"xmmg","isLogin", false);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
