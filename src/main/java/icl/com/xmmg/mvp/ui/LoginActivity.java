/*
 * Runs the login screen, where a user signs in with a mobile number plus either a password or a
 * verification code they request. The screen opens in code mode. tv_login_change flips isPassword,
 * swaps which input row is visible and slides the content back in. One TextWatcher on all three
 * inputs enables the next button only when the phone field and the current mode's field both hold
 * text. Next checks the input, refills the shared param map and passes it, with the credentials
 * and the mode flag, to LoginPresenter. setCountdown and showMessage are the view callbacks it can
 * drive.
 */
package icl.com.xmmg.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import icl.com.xmmg.R;
import icl.com.xmmg.base.AppManager;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.contract.LoginContract;
import icl.com.xmmg.mvp.presenter.LoginPresenter;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginContract,LoginContract.IView {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_is_show)
    ImageView ivIsShow;
    @BindView(R.id.rl_eye)
    RelativeLayout rlEye;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.et_mobile_captcha)
    EditText etMobileCaptcha;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.ll_captcha)
    LinearLayout llCaptcha;
    @BindView(R.id.tv_login_change)
    TextView tvLoginChange;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Current mode: true shows the password row, false the verification-code row. The watcher, the
     * next button and tv_login_change all branch on it, so it must change together with the row
     * visibility.
     */
    private boolean isPassword;
    /**
     * Reused for every login attempt and cleared at the start of each, so keys such as
     * registrationId from an earlier attempt never carry into a later one.
     */
    private Map<String, String> param;
    private LoginPresenter mLoginPresenter;
    /**
     * Read once in initData; when it is empty it is left out of the login params.
     */
    private String registrationId;//极光id
    /**
     * Phone number of the last submitted attempt; onResume also uses it as the default when no
     * number is stored.
     */
    private String login_username;
    /**
     * Holds the password or the verification code, whichever mode was active at submit time;
     * isPassword tells the presenter which.
     */
    private String login_pwd;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is consumed (returns true); every other key returns false without
        // calling super, so it is reported as unhandled.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // When Constant.isOut is set, back does not just close this screen. It clears the
                // flag, sets Constant.pageSize to 1, opens MainActivity and finishes every activity.
                // base_back repeats this branch, so keep the two in step.
                if (Constant.isOut){
                    Constant.isOut = false;
                    Constant.pageSize = 1;
                    baseStartActivity(this, MainActivity.class, false);
                    AppManager.getAppManager().finishAllActivity();
                }else {
                    finish();
                }
                return true;
        }

        return false;
    }

    /**
     * Sets the code button's label and clickability in one call, so a countdown tick can show the
     * time while the button stays disabled.
     */
    @Override
    public void setCountdown(String time, boolean enable) {
        btnGetCode.setEnabled(enable);
        btnGetCode.setText(time);
    }

    @Override
    protected int getLayout() {
        return R.layout.login_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initTitle and initData because both use fields that are null
        // until ButterKnife.bind runs.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("", R.color.white);
        initData();
    }

    @Override
    protected LoginPresenter createPresent() {
        // The presenter is kept in mLoginPresenter because the click handler calls getDataKey and
        // getCode on it directly; a click before this runs would hit null.
        mLoginPresenter = new LoginPresenter();
        return mLoginPresenter;
    }

    /**
     * Puts the screen into verification-code mode (isPassword false, captcha row shown, forget
     * link hidden) with the next button dimmed. It then attaches one watcher to all three inputs,
     * so any edit re-evaluates the button.
     */
    protected void initData() {
        isPassword = false;
        tvTitleContent.setText("验证码登录");
        Utils.initTextMedium(tvTitleContent);
        Utils.initTextMedium(btnNext);
        llPassword.setVisibility(View.GONE);
        llCaptcha.setVisibility(View.VISIBLE);
        param = new HashMap<>();
        initBtnEnable(false);
        tvForget.setVisibility(View.GONE);
        etMobile.addTextChangedListener(watcherInput);
        etPassword.addTextChangedListener(watcherInput);
        etMobileCaptcha.addTextChangedListener(watcherInput);
        registrationId = JPushInterface.getRegistrationID(this);//极光id
        ivIsShow.setBackgroundResource( R.mipmap.eye_close);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //手机号从本地获取
        String username = Utils.getSP(this, "xmmginfo", "userName", login_username);
        if (!TextUtils.isEmpty(username)){
            // setText fires watcherInput, so the next button state follows the restored number.
            etMobile.setText(username);
        }
    }

    private TextWatcher watcherInput = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Re-evaluates the button after a change in any of the three fields. Example: phone
        // filled, code mode, captcha empty gives disabled; typing one digit into the captcha
        // enables it. Text left in the hidden field of the other mode is ignored.
        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(etMobile.getText().toString())) {
                initBtnEnable(false);
            } else if (isPassword){
                if (TextUtils.isEmpty(etPassword.getText().toString())){
                    initBtnEnable(false);
                }else {
                    initBtnEnable(true);
                }
            } else {
                if (TextUtils.isEmpty(etMobileCaptcha.getText().toString())){
                    initBtnEnable(false);
                }else {
                    initBtnEnable(true);
                }
            }
        }
    };

    /**
     * Disabling also dims the background to alpha 120 out of 255, about 47 percent, and enabling
     * restores 255; only the background fades, not the label.
     */
    private void initBtnEnable(boolean enable) {
        if (!enable) {
            btnNext.setEnabled(false);
            btnNext.getBackground().setAlpha(120);
        } else {
            btnNext.setEnabled(true);
            btnNext.getBackground().setAlpha(255);
        }
    }

    @Override
    @OnClick({R.id.rl_eye, R.id.tv_forget, R.id.tv_register, R.id.btn_next, R.id.base_back, R.id.btn_get_code, R.id.tv_login_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_eye:
                // The shown state is detected by an exact match on plain TYPE_CLASS_TEXT, and any
                // other input type takes the else branch and reveals the password. Both input type
                // and transformation method are set so the keyboard and the rendered text agree.
                if (etPassword.getInputType() == InputType.TYPE_CLASS_TEXT) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // 设置隐藏密码
                    etPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    ivIsShow.setBackgroundResource( R.mipmap.eye_close);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    // 设置显示密码
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    ivIsShow.setBackgroundResource( R.mipmap.eye_open);
                }
                break;
            case R.id.tv_forget:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                //跳转到重置密码页面
                Intent intent = new Intent(this, LoginResetPassword.class);
                intent.putExtra("isReset", true);
                startActivity(intent);
                break;
            case R.id.tv_register:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                Intent intent1 = new Intent(this, LoginResetPassword.class);
                intent1.putExtra("isReset", false);
                startActivity(intent1);
                break;
            case R.id.btn_next:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                param.clear();
                //登录
                login_username = etMobile.getText().toString();
                if (TextUtils.isEmpty(login_username)) {
                    Utils.toastMSG(this, "请输入您的手机号");
                    return;
                }
                if (!Utils.isMobileNO(login_username)) {
                    Utils.toastMSG(this, "请输入正确的手机号码");
                    return;
                }

                if (isPassword){
                    login_pwd = etPassword.getText().toString();
                    if (TextUtils.isEmpty(login_pwd)) {
                        Utils.toastMSG(this, "请输入登录密码");
                        return;
                    }
                }else {
                    login_pwd = etMobileCaptcha.getText().toString();
                    if (TextUtils.isEmpty(login_pwd)) {
                        Utils.toastMSG(this, "请输入验证码");
                        return;
                    }
                }

                // Every attempt sends grant_type password and scope customer whatever the mode;
                // the mode reaches the presenter only through the isPassword argument below.
                param.put("grant_type", "password");
                param.put("scope", "customer");
                param.put("username", login_username);
                if (!TextUtils.isEmpty(registrationId)) {
                    param.put("registrationId", registrationId);
                }
                param.put("client_id", "YOUR_CLIENT_ID");
                param.put("client_secret", "YOUR_CLIENT_SECRET");

                // The phone is read again from etMobile, the same text as login_username;
                // login_pwd carries the password or the code.
                mLoginPresenter.getDataKey(param,etMobile.getText().toString(),login_pwd,isPassword, this);
                break;
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (Constant.isOut){
                    Constant.pageSize = 1;
                    Constant.isOut = false;
                    baseStartActivity(this, MainActivity.class, false);
                    AppManager.getAppManager().finishAllActivity();
                }else {
                    finish();
                }
                break;
            case R.id.btn_get_code:
                //获取验证码
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                // Sends the phone field's text as it is; the empty and format checks done for next
                // do not run here.
                mLoginPresenter.getCode(etMobile.getText().toString(), this);
                break;
            case R.id.tv_login_change:
                // Passes 800 where the other buttons use the one-argument form; 800 is twice the
                // 400 ms slide in runEnterAnimation.
                if (AntiShakeUtils.isInvalidClick(view, 800))
                    return;
                //密码、验证码登录变换
                if (isPassword){
                    // isPassword changes before the field is cleared, so the watcher call from
                    // setText judges the button by the newly shown field. The button then stays
                    // disabled until that field is filled.
                    isPassword = false;
                    etMobileCaptcha.setText("");
                    llCaptcha.setVisibility(View.VISIBLE);
                    llPassword.setVisibility(View.GONE);
                    tvTitleContent.setText("验证码登录");
                    tvLoginChange.setText("密码登录");
                    tvForget.setVisibility(View.GONE);
                    // Code mode slides in from the left (start at minus the width), password mode
                    // from the right (start at plus the width). Example: with a 1080 px wide
                    // llContent the view starts at -1080 and moves to 0 while fading in.
                    runEnterAnimation(llContent,(float) -llContent.getWidth(),0);
                }else {
                    isPassword = true;
                    etPassword.setText("");
                    llCaptcha.setVisibility(View.GONE);
                    llPassword.setVisibility(View.VISIBLE);
                    tvTitleContent.setText("密码登录");
                    tvLoginChange.setText("验证码登录");
                    tvForget.setVisibility(View.VISIBLE);
                    runEnterAnimation(llContent,(float) llContent.getWidth(),0);
                }
                break;
        }
    }

    /**
     * Alpha and offset are reset to 0 and start before animating, so a tap during a running slide
     * restarts from the edge rather than from the current position. If the width is still 0 the
     * view only fades.
     */
    private void runEnterAnimation( final View view, float start, float end) {
        view.setAlpha(0);
        view.setTranslationX(start);
        view.animate()
                .translationX(end)
                .alpha(1)
                .setDuration(400)
                .start();
    }

    @Override
    public void handleResponse(Object object, String finishFlag) {
    }

    @Override
    public void showMessage(String message) {
        Utils.toastMSG(this, message);
    }

    @Override
    public boolean isBaseOnWidth() {
        // Together with getSizeInDp this reports width-based sizing against a 375 dp design width.
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

}
