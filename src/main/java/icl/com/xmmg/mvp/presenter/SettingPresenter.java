/*
 * Drives the settings screen. Each network method checks that a view is attached, fills the shared
 * param map when it needs parameters and calls dataModel with a labelled callback from
 * setCallback. Profile data is kept in shared preferences as a LoginBean under "xmmginfo"/"login".
 * saveMsg writes it, and updateMsg reads it back and pushes it to the view. logoutMsg resets the
 * login state, shows a tip, opens LoginActivity and finishes the current activity.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import icl.com.xmmg.base.AppManager;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.SettingContract;
import icl.com.xmmg.mvp.ui.LoginActivity;
import icl.com.xmmg.net.JsonCallback;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends BasePresenter implements SettingContract.Presenter {
    Activity mActivity;
    /**
     * Shared by postEmaiAddress, loginOut and postByte; each clears it first, so one request's
     * keys never carry into the next.
     */
    private Map param;

    public SettingPresenter(Activity activity) {
        this.mActivity = activity;
        param = new HashMap();
    }


    public void postEmaiAddress(String emailAddress) {
        if (!isViewAttached()) {
            return;
        }
        param.clear();
        param.put("email", emailAddress);
        dataModel.sendEmailaddress(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "发送合同地址"));
    }

    public void getVerson() {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getVerson((JsonCallback) dataModel.setCallback(mActivity, mView, "版本更新"));
    }

    public void loginOut(String registrationId) {
        if (!isViewAttached()) {
            return;
        }
        param.clear();
        param.put("registrationId",registrationId);
        dataModel.loginOut(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "退出登录"));
    }

    public void postByte(String base64Bate) {
        if (!isViewAttached()) {
            return;
        }
        param.clear();
        // The avatar arrives already encoded as Base64 text from the caller.
        param.put("avatar", base64Bate);
        dataModel.postByte(param, (JsonCallback) dataModel.setCallback(mActivity, mView, "上传头像"));
    }

    @Override
    public LoginBean updateMsg(Context context) {
        LoginBean loginBean = Utils.getBeanFromSp(context, "xmmginfo", "login");
        // When no bean is stored, nothing is pushed to the view and null is returned.
        if (loginBean != null) {
            ((SettingContract.View) mView).updateMsg(loginBean);
        }
        return loginBean;
    }

    @Override
    public void saveMsg(LoginBean loginBean, Context context) {
        Utils.saveBean2Sp(context, loginBean, "xmmginfo", "login");
        // Writing before reading back means the view shows exactly what was persisted.
        updateMsg(context);
    }

    @Override
    public void logoutMsg(Activity activity) {
        Utils.saveStringSP(activity,"xmmg","access_token","");
        Constant.isLogin = false;
        Constant.isOut = true;
        Utils.saveBooleanSP(activity,"xmmg","isLogin", false);
        ShowToast.showTips("退出登录成功",activity);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Removes the current activity through AppManager after LoginActivity has been started.
        AppManager.getAppManager().finishActivity(activity);
    }
}
