/*
 * Runs login as up to three chained requests: an optional data-key fetch that encrypts the
 * password, the login itself, and a customer lookup whose result is stored before the activity
 * finishes. Login state is kept both in Constant flags and in shared preferences. getCode asks for
 * a verification code; on success it starts a one-second Timer whose ticks go through
 * changeTimeHadler to drive a 60-second resend countdown. mTimer and _task are set on each
 * successful code request and cancelled by the handler when the count reaches zero or the view is
 * gone.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.jpush.JpushAlias;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.LoginContract;
import icl.com.xmmg.net.DialogCallbackDesign;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.HttpUtil;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LoginPresenter extends BasePresenter {
    private Gson gson;
    private Timer mTimer;
    private MyTask _task;


    public void getDataKey(final Map<String, String> param, final String codePC, final String password, final boolean newEncrypt, final Activity mActivity) {
        if (!isViewAttached())
            return;
        // When newEncrypt is false, the password value is put under authCode and login starts at
        // once. Otherwise the data key is fetched first, and login starts from its callback.
        if (!newEncrypt) {
            param.put("authCode", password);
            goLogin(param, mActivity);
            return;
        }
        dataModel.getDataKey(codePC, new DialogCallbackDesign<Response>(mActivity) {
            @Override
            public void onSuccess(Response response) {
                if (gson == null) {
                    gson = new Gson();
                }
                String url = HttpUtil.infoFormat(response);

                // A reply that is empty or one character long ends the flow with no login and no
                // message.
                if (TextUtils.isEmpty(url) || url.length() < 2)
                    return;
                // The first and last characters of the reply are dropped before it is used as the
                // key. For example, a five-character reply keeps characters 1 to 3.
                url = url.substring(1, url.length() - 1);
                String pa = Utils.passwordEncryption(password, url);
                // The encrypted password goes in under "password", and the request is marked as a
                // password grant.
                param.put("applet", "false");
                param.put("grant_type", "password");
                param.put("password", pa);
                goLogin(param, mActivity);
            }
        });
    }

    //登录
    public void goLogin(final Map<String, String> param, final Activity mActivity) {
        if (!isViewAttached())
            return;
        // Both device fields are set to ANDROID for every call to goLogin, whichever path reaches
        // it.
        param.put("macAddress", "ANDROID");
        param.put("terminal", "ANDROID");
        dataModel.goLogin(param, new DialogCallbackDesign<Response>(mActivity) {
            @Override
            public void onSuccess(Response response) {
                if (gson == null) {
                    gson = new Gson();
                }
                ReturnInfo info = Utils.infoFormat(response, gson);

                if (info.getCode() == 0) {
                    String token = info.getData().getAccess_token();
                    // Login completes only with code 0 and a non-empty access token. Code 0 with
                    // an empty token does nothing.
                    if (!TextUtils.isEmpty(token)) {
                        // The in-memory flags and the preferences are updated first; the user name
                        // comes from param. The customer profile is fetched after that.
                        Constant.isOut = false;
                        Constant.isLogin = true;
                        Utils.saveBooleanSP(mActivity, "xmmg", "isLogin", true);
                        Utils.saveSP(mActivity, "xmmginfo", "userName", param.get("username"));
                        Utils.saveStringSP(mActivity, "xmmg", "access_token", "" + info.getData().getAccess_token());
                        getCustomer(mActivity);
                    }
                } else {
                    HttpErrorCallbackShow.handleError(info);
                }
            }
        });
    }

    public void getCustomer(final Activity mActivity) {
        if (!isViewAttached())
            return;
        dataModel.getCustomer(new DialogCallbackDesign<Response>(mActivity) {
            @Override
            public void onSuccess(Response response) {
                if (gson == null) {
                    gson = new Gson();
                }

                ReturnInfo<String> info = Utils.infoFormat(response, gson);
                if (info.getCode() == 0) {
                    String data = "";
                    if (info.getData() != null) {
                        data = gson.toJson(info.getData().getData()).toString();
                    }
                    // The profile is saved as a bean under xmmginfo/login, and customerId, the
                    // push alias and enterpriseId all come from its fields.
                    LoginBean user = gson.fromJson(data, LoginBean.class);
                    Utils.saveBean2Sp(mActivity, user, "xmmginfo", "login");
                    Utils.saveStringSP(mActivity, "xmmg", "customerId", "" + user.getId());
                    JpushAlias.setAlias("" + user.getId());
                    Utils.saveStringSP(mActivity, "xmmg", "enterpriseId", "" + user.getEnterpriseId());
                    ShowToast.showTips("登录成功", mActivity);
                    // Finishing the activity is the last step, after every value has been saved.
                    mActivity.finish();
                } else {
                    HttpErrorCallbackShow.handleError(info);
                }
            }
        });
    }

    /**
     * Counts down from 60. The value is read before it is decremented, so the ticks send 60, 59
     * and so on down to 0, and the handler stops the timer at 0.
     */
    private class MyTask extends TimerTask {
        int seconds = 60;

        @Override
        public void run() {
            // run executes on the Timer's thread, so the value is passed to the handler instead of
            // to the view.
            Message message = new Message();
            message.obj = seconds--;
            changeTimeHadler.sendMessage(message);
        }
    }

    public void getCode(String phone, final Activity activity) {
        if (!isViewAttached())
            return;
        dataModel.getLoginCode(phone, new DialogCallbackDesign<Response>(activity) {
            @Override
            public void onSuccess(Response response) {
                if (gson == null) {
                    gson = new Gson();
                }
                ReturnInfo<String> info = Utils.infoFormat(response, gson);
                if (info.getCode() == 0) {
                    _task = new MyTask();
                    mTimer = new Timer();
                    // The first tick, carrying 60, is sent without delay, and further ticks follow
                    // every 1000 ms.
                    mTimer.schedule(_task, 0, 1000);
                    mView.showMessage("发送成功");
                } else {
                    HttpErrorCallbackShow.handleError(info);
                }

            }
        });
    }

    /**
     * Handles each countdown tick. At 0 or below it stops the timer and calls setCountdown with
     * the original label and true. Above 0 it shows the remaining seconds with false.
     */
    Handler changeTimeHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int time = (int) msg.obj;
            // Cancelling here stops further ticks once the view has been detached.
            if (mView == null) {
                mTimer.cancel();
                _task.cancel();
                return;
            }
            if (time <= 0) {
                mTimer.cancel();
                _task.cancel();
                ((LoginContract.IView) mView).setCountdown("获取验证码", true);
            } else {
                ((LoginContract.IView) mView).setCountdown("" + time + " 秒后重新发送", false);
            }
        }
    };
}
