/*
 * Drives registration and password reset. getDataKey fetches a key from the server, encrypts the
 * password with it and then calls goRegister or goFindPassword. getCode requests a verification
 * code and, on success, starts a one-second Timer whose MyTask ticks pass through changeTimeHadler
 * to update the view's countdown. Each network call is skipped when no view is attached, and all
 * success callbacks share one Gson that is created on first use.
 */
package icl.com.xmmg.mvp.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.mvp.base.BasePresenter;
import icl.com.xmmg.mvp.contract.LoginResetPasswordContract;
import icl.com.xmmg.net.DialogCallbackDesign;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.HttpUtil;
import icl.com.xmmg.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class LoginResetPasswordPresenter extends BasePresenter implements LoginResetPasswordContract.Presenter {
    /**
     * Current countdown task and timer. They are replaced on each successful getCode and cancelled
     * by changeTimeHadler.
     */
    private MyTask _task;
    private Gson gson;

    private Timer mTimer;

    public void getDataKey(String userName, String passWord, String code, boolean isReset, Activity mActivity) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getDataKey(userName, new DialogCallbackDesign<Response>(mActivity) {
            @Override
            public void onSuccess(Response t) {
                if (gson == null)
                    gson = new Gson();
                //解析
                String data = HttpUtil.infoFormat(t);
                // An empty reply stops here and no request is sent. Otherwise the first and last
                // characters are dropped before the value is used as the key, e.g. "x1234y"
                // becomes "1234". isReset then chooses between reset and registration.
                if (!TextUtils.isEmpty(data)) {
                    if (isReset)
                        LoginResetPasswordPresenter.this.goFindPassword(userName, code, Utils.passwordEncryption(passWord, data.substring(1, data.length() - 1)), mActivity);
                    else
                        LoginResetPasswordPresenter.this.goRegister(userName, code, Utils.passwordEncryption(passWord, data.substring(1, data.length() - 1)), mActivity);
                }
            }
        });
    }


    public void getCode(String userName, boolean isRegister, Activity mActivity) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.getCode(userName, isRegister, new DialogCallbackDesign<Response>(mActivity) {
            @Override
            public void onSuccess(Response t) {
                if (gson == null)
                    gson = new Gson();
                //解析
                ReturnInfo<String> returnInfo = Utils.infoFormat(t, gson);
                // Code 0 means success. The timer starts with delay 0 and repeats every 1000 ms,
                // so the first tick shows 60 at once.
                if (returnInfo.getCode().longValue() == 0) {
                    _task = new MyTask();
                    mTimer = new Timer();
                    mTimer.schedule(_task, 0, 1000);
                } else
                    HttpErrorCallbackShow.handleError(returnInfo);
            }
        });
    }

    public void goRegister(String userName, String code, String password, Activity mActivity) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.postRegister(userName, code, password, new DialogCallbackDesign<Response>(mActivity) {
            @Override
            public void onSuccess(Response t) {
                if (gson == null)
                    gson = new Gson();
                //解析
                ReturnInfo<String> returnInfo = Utils.infoFormat(t, gson);
                // On success the user name is stored under "userName" in the "xmmginfo"
                // preferences and the activity is closed. Any other code goes to the shared error
                // handler.
                if (returnInfo.getCode().longValue() == 0) {
                    //保存用户名
                    Utils.saveSP(mActivity, "xmmginfo", "userName", userName);
                    mView.showMessage("注册成功，请先登录");
                    mActivity.finish();
                } else
                    HttpErrorCallbackShow.handleError(returnInfo);
            }
        });
    }

    public void goFindPassword(String userName, String code, String password, Activity mActivity) {
        if (!isViewAttached()) {
            return;
        }
        dataModel.postFindPassword(userName, code, password, new DialogCallbackDesign<Response>(mActivity) {
            @Override
            public void onSuccess(Response t) {
                if (gson == null)
                    gson = new Gson();
                //解析
                ReturnInfo<String> returnInfo = Utils.infoFormat(t, gson);
                if (returnInfo.getCode().longValue() == 0) {
                    mView.showMessage("找回密码成功，请登录");
                    mActivity.finish();
                } else
                    HttpErrorCallbackShow.handleError(returnInfo);
            }
        });
    }

    /**
     * MyTask runs on the Timer's own thread. Its ticks arrive here on the thread whose looper this
     * handler was bound to, so the view is only touched on that thread.
     */
    Handler changeTimeHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = (int) msg.obj;
            // If the view is gone, the tick is skipped and the timer and task are stopped.
            if (mView == null) {
                mTimer.cancel();
                _task.cancel();
                return;
            }
            // The tick carrying 0 is the 61st, about 60 s after the start. It stops the countdown
            // and passes true with the idle label. Every other tick passes false with the seconds
            // left.
            if (i <= 0) {
                mTimer.cancel();
                _task.cancel();
                ((LoginResetPasswordContract.View) mView).setCountdown("获取验证码", true);
            } else {
                ((LoginResetPasswordContract.View) mView).setCountdown(i + " 秒后重新发送", false);
            }
        }
    };

    private class MyTask extends TimerTask {
        int secondsLeft = 60;

        @Override
        public void run() {
            Message msg = new Message();
            // Post-decrement sends the current value and then lowers it, so the ticks carry 60,
            // 59, … down to 0.
            msg.obj = secondsLeft--;
            changeTimeHadler.sendMessage(msg);
        }
    }
}
