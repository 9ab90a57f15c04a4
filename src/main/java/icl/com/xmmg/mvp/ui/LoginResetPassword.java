/*
 * Runs one screen for both registration and password reset, chosen by the boolean extra isReset.
 * Reset mode hides the agreement row and relabels the title and button, while register mode
 * requires the agreement tick. A shared TextWatcher keeps the submit button enabled only while
 * mobile, captcha, password and confirmation all have text. Clicks arrive in onViewClicked, which
 * checks input locally and then calls the presenter: getCode with the mobile number, or getDataKey
 * with the whole form, each passing isReset along. setCountdown and showMessage are the view
 * methods that update the get-code button and show toasts.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.contract.LoginResetPasswordContract;
import icl.com.xmmg.mvp.presenter.LoginResetPasswordPresenter;
import icl.com.xmmg.ui.WebPathHelper;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

public class LoginResetPassword extends BaseActivity implements LoginResetPasswordContract, LoginResetPasswordContract.View {
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_mobile_captcha)
    EditText etMobileCaptcha;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_is_show)
    ImageView ivIsShow;
    @BindView(R.id.rl_eye)
    RelativeLayout rlEye;
    @BindView(R.id.et_password_sure)
    EditText etPasswordSure;
    @BindView(R.id.iv_is_show_sure)
    ImageView ivIsShowSure;
    @BindView(R.id.rl_eye_sure)
    RelativeLayout rlEyeSure;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.ll_agrement)
    LinearLayout llAgrement;


    /**
     * Created in createPresent and kept here so the click handlers can call getCode and getDataKey
     * on the concrete presenter type.
     */
    private LoginResetPasswordPresenter mLoginResetPasswordPresenter;
    /**
     * 是否同意协议
     */
    private boolean isAgree;
    /**
     * 是否是重置密码
     */
    private boolean isReset;

    /**
     * 手机号
     */
    private String mobile;
    /**
     * 密码
     */
    private String password;
    /**
     * 确认密码
     */
    private String passwordSure;
    /**
     * 验证码
     */
    private String mobileCaptcha;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initData, which dereferences the bound views; if it ran later
        // they would still be null there.
        ButterKnife.bind(this);
        initTitle("", R.color.white);
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.login_reset_password;
    }

    @Override
    protected LoginResetPasswordPresenter createPresent() {
        mLoginResetPasswordPresenter = new LoginResetPasswordPresenter();
        return mLoginResetPasswordPresenter;
    }

    protected void initData() {
        // Starts disabled because all four inputs are empty when the screen opens; the watcher
        // enables it later.
        initBtnEnable(false);
        Utils.initTextMedium(tvTitleContent);
        Utils.initTextMedium(btnNext);
        // The watcher is a field initializer, so it already exists here; one instance serves all
        // four fields, so an edit to any of them re-checks every field.
        etMobile.addTextChangedListener(watcherInput);
        etMobileCaptcha.addTextChangedListener(watcherInput);
        etPassword.addTextChangedListener(watcherInput);
        etPasswordSure.addTextChangedListener(watcherInput);
        // Both eye icons start closed, but the toggle in onViewClicked decides visibility from
        // each field's input type, not from the icon.
        ivIsShow.setBackgroundResource(R.mipmap.eye_close);
        ivIsShowSure.setBackgroundResource(R.mipmap.eye_close);
        //设置请求验证码入口，是否是重置密码
        isReset = getIntent().getBooleanExtra("isReset", false);
        // Without the extra, register mode is used; reset mode hides the agreement row and the
        // submit path skips the agreement check.
        if (isReset) {
            tvTitleContent.setText("重置密码");
            btnNext.setText("确认提交");
            llAgrement.setVisibility(android.view.View.GONE);
        } else {
            // Register mode always opens unticked, and initAgree draws the matching icon.
            isAgree = false;
            initAgree();
            tvTitleContent.setText("快速注册");
            btnNext.setText("快速注册");
            llAgrement.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth true, this screen is scaled as if the design were 375 dp wide.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * 监听输入框
     */
    private TextWatcher watcherInput = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The first empty field found disables the button, and it is enabled only when all
            // four have text; for example, clearing just the captcha dims it even while typing in
            // the password field.
            if (TextUtils.isEmpty(etMobile.getText().toString())) {
                initBtnEnable(false);
            } else if (TextUtils.isEmpty(etMobileCaptcha.getText().toString())) {
                initBtnEnable(false);
            } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                initBtnEnable(false);
            } else if (TextUtils.isEmpty(etPasswordSure.getText().toString())) {
                initBtnEnable(false);
            } else {
                initBtnEnable(true);
            }
        }
    };

    private void initBtnEnable(boolean e) {
        // The disabled state also dims the background to alpha 120 of 255, and enabling restores
        // full opacity at 255.
        if (!e) {
            btnNext.setEnabled(false);
            btnNext.getBackground().setAlpha(120);
        } else {
            btnNext.setEnabled(true);
            btnNext.getBackground().setAlpha(255);
        }
    }

    /**
     * 初始化同意协议
     */
    private void initAgree() {
        // Redraws the tick from isAgree, so callers set isAgree first and then call this.
        if (isAgree) {
            ivAgree.setBackgroundResource(R.drawable.selector_yes);
        } else {
            ivAgree.setBackgroundResource(R.drawable.selector_no);
        }
    }

    @Override
    @OnClick({R.id.tv_agreement, R.id.tv_privacy_policy,
            R.id.base_back, R.id.btn_get_code, R.id.btn_next, R.id.rl_eye, R.id.rl_eye_sure,
            R.id.iv_agree, R.id.tv_agree})
    public void onViewClicked(android.view.View view) {
        // Every bound click is dispatched here by view id; any other id falls through to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.base_back: //返回
                finish();
                break;
            case R.id.btn_get_code: //获取验证码
                // A tap that AntiShakeUtils rejects returns before any field is read or any
                // request is made.
                if (AntiShakeUtils.isInvalidClick(view)) return;

                mobile = etMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ShowToast.showTips("请输入您的手机号码", this);
                    return;
                }
                // Only the length is checked: exactly 11 characters passes, while a 10-character
                // entry shows the format tip and no code is requested.
                if (mobile.length() != 11) {
                    ShowToast.showTips("请输入正确的手机格式", this);
                    return;
                }

                // isReset is passed with the number, so the request carries which flow this screen
                // is in.
                mLoginResetPasswordPresenter.getCode(mobile, isReset, this);
                break;
            case R.id.rl_eye:  //显示或隐藏密码
                // Any input type other than exactly TYPE_CLASS_TEXT counts as hidden, so a tap on
                // a hidden field reveals it and a tap on a revealed one masks it; the icon is set
                // to match each time.
                if (etPassword.getInputType() == InputType.TYPE_CLASS_TEXT) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivIsShow.setBackgroundResource(R.mipmap.eye_close);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivIsShow.setBackgroundResource(R.mipmap.eye_open);
                }
                break;
            case R.id.rl_eye_sure: //显示或隐藏确认密码
                // Same toggle applied to the confirmation field and its own icon, so the two
                // fields are shown or hidden independently.
                if (etPasswordSure.getInputType() == InputType.TYPE_CLASS_TEXT) {
                    etPasswordSure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPasswordSure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivIsShowSure.setBackgroundResource(R.mipmap.eye_close);
                } else {
                    etPasswordSure.setInputType(InputType.TYPE_CLASS_TEXT);
                    etPasswordSure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivIsShowSure.setBackgroundResource(R.mipmap.eye_open);
                }
                break;
            case R.id.btn_next: //下一步
                if (AntiShakeUtils.isInvalidClick(view)) return;

                // The values are re-read from the inputs on every submit, so the fields hold what
                // is on screen at the moment of the request.
                mobile = etMobile.getText().toString();
                password = etPassword.getText().toString();
                passwordSure = etPasswordSure.getText().toString();
                mobileCaptcha = etMobileCaptcha.getText().toString();

                // The agreement tick is required only when registering; in reset mode this check
                // is skipped.
                if (!isReset) {
                    if (!isAgree) {
                        ShowToast.showTips("请勾选协议", this);
                        return;
                    }
                }

                // The first failing check shows its tip and returns, so nothing reaches the
                // presenter until every check passes.
                if (TextUtils.isEmpty(password)) {
                    ShowToast.showTips("请输入您的密码", this);
                    return;
                }
                if (TextUtils.isEmpty(passwordSure)) {
                    ShowToast.showTips("请再次输入密码", this);
                    return;
                }
                if (password.length() < 6) {
                    ShowToast.showTips("密码长度至少6位", this);
                    return;
                }
                // Together with the next check, this rejects passwords made only of letters or
                // only of digits: abcdef and 123456 both fail, while abc123 passes the length
                // check and both pattern checks.
                if (password.matches("[a-zA-Z]+")) {
                    ShowToast.showTips("密码必须由6位字母和数字组成", this);
                    return;
                }
                if (password.matches("[0-9]+")) {
                    ShowToast.showTips("密码必须由6位字母和数字组成", this);
                    return;
                }
                // The comparison is exact and case-sensitive, so Abc123 and abc123 count as
                // different.
                if (!password.equals(passwordSure)) {
                    ShowToast.showTips("请确认两次输入的密码是否一致", this);
                    return;
                }
                if (TextUtils.isEmpty(mobileCaptcha)) {
                    ShowToast.showTips("请输入验证码", this);
                    return;
                }
                // The full form is sent only here, once every check above has passed.
                mLoginResetPasswordPresenter.getDataKey(mobile, password, mobileCaptcha, isReset, this);
                break;
            case R.id.tv_agree:
                // The agreement text and the icon share the same toggle, and both pass an explicit
                // interval of 200L to the anti-shake check.
                if (AntiShakeUtils.isInvalidClick(view, 200L)) return;
                // Flips isAgree; initAgree then redraws the icon from the new value.
                if (isAgree) {
                    isAgree = false;
                } else {
                    isAgree = true;
                }
                initAgree();
                break;
            case R.id.iv_agree:
                if (AntiShakeUtils.isInvalidClick(view, 200L)) return;
                if (isAgree) {
                    isAgree = false;
                } else {
                    isAgree = true;
                }
                initAgree();
                break;
            case R.id.tv_agreement:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                // The page settings are static fields on WebPathHelper, so they are assigned
                // before it is started and stay set until something overwrites them.
                WebPathHelper.title = "注册协议";
                WebPathHelper.path = "https://www.portal.example/registration-agreement";
                WebPathHelper.content = "";
                startActivity(new Intent(this, WebPathHelper.class));
                break;
            case R.id.tv_privacy_policy:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                // Same pattern as the agreement link, with the privacy page's title and address.
                WebPathHelper.title = "隐私协议";
                WebPathHelper.path = "https://www.portal.example/user-privacy-agreement";
                WebPathHelper.content = "";
                startActivity(new Intent(this, WebPathHelper.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void setCountdown(String text, boolean isEnable) {
        // The enabled state and the label are applied together exactly as the caller supplies
        // them.
        btnGetCode.setEnabled(isEnable);
        btnGetCode.setText(text);
    }

    @Override
    public void handleResponse(Object response, String msg) {

    }

    @Override
    public void showMessage(String message) {
        // Messages are shown as toasts through ShowToast, with this activity as the context.
        ShowToast.showTips(message, this);
    }

}
