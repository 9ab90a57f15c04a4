/*
 * Password change screen: on submit the three inputs are read and passed to the presenter's
 * checkInput. When the presenter reports a "修改密码" response, the screen sends a logout request with
 * the push registration ID and opens the login screen. It then calls logoutMsg and asks AppManager
 * to finish both Setting and this screen. Responses with any other tag are ignored.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import icl.com.xmmg.R;
import icl.com.xmmg.base.AppManager;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.SettingPasswordContract;
import icl.com.xmmg.mvp.presenter.SettingPasswordPresenter;
import icl.com.xmmg.mvp.ui.LoginActivity;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;

public class SettingPassword extends BaseActivity implements SettingPasswordContract.View, SettingPasswordContract {
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.base_top_line)
    TextView baseTopLine;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_new)
    EditText etPasswordNew;
    @BindView(R.id.et_password_sure)
    EditText etPasswordSure;
    @BindView(R.id.btn_next)
    TextView btnNext;
    private SettingPasswordPresenter passwordPresenter;
    /**
     * Hold the values read at the last submit.
     */
    private String password;
    private String passwordNew;
    private String passwordSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("密码管理", R.color.white);
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        passwordPresenter = new SettingPasswordPresenter(this);
        return passwordPresenter;
    }

    @Override
    public void showMessage(String string) {
        ShowToast.showTips(string, this);
    }

    @Override
    public void handleResponse(Object o, String spType) {
        if (TextUtils.isEmpty(spType)) {
            return;
        }
        if (spType.equals("修改密码")) {
            // 退出登录
            String registrationID = JPushInterface.getRegistrationID(this);
            // The logout request is issued before logoutMsg, as in Setting; a null registration ID
            // becomes the text "null".
            passwordPresenter.loginOut(registrationID + "");
            // The login screen is started before Setting and this screen are finished.
            startActivity(new Intent(this, LoginActivity.class));
            passwordPresenter.logoutMsg(this);
            AppManager.getAppManager().finishActivity(Setting.class);
            AppManager.getAppManager().finishActivity(this);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.setting_change_psd;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @OnClick({R.id.base_back, R.id.btn_next})
    @Override
    public void onViewClicked(android.view.View view) {
        // Both buttons drop repeated taps through AntiShakeUtils before acting.
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                finish();
                break;
            case R.id.btn_next:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                password = etPassword.getText().toString();
                passwordNew = etPasswordNew.getText().toString();
                passwordSure = etPasswordSure.getText().toString();
                // Inputs are passed as typed, empty strings included; any checking is left to
                // checkInput.
                passwordPresenter.checkInput(password, passwordNew, passwordSure);
                break;

        }
    }
}
