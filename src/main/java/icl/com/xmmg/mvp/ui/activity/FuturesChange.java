/*
 * Shows the review state of the user's futures account and lets an approved account change its
 * password. initData asks the presenter for the account, and handleResponse parses the returned
 * JSON into CtpInfo. It then switches the layout among approved, refused and pending states. The
 * next button's text acts as a two-step state: the first press unlocks the password fields, the
 * second sends both entries to checkInput, and the password-change tag closes the screen. From the
 * refused state, the retry link opens FuturesAdd with the CtpInfo so the form is prefilled.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.CtpInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.FuturesChangeContract;
import icl.com.xmmg.mvp.presenter.FuturesChangePresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;

public class FuturesChange extends BaseActivity implements FuturesChangeContract, FuturesChangeContract.IView {

    FuturesChangePresenter changePresenter;
    @BindView(R.id.ll_pagebase)
    LinearLayout llPagebase;
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_futures_account)
    TextView tvFuturesAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_sure)
    EditText etPasswordSure;
    @BindView(R.id.ll_password_sure)
    LinearLayout llPasswordSure;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_successful)
    LinearLayout llSuccessful;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ll_futruestate)
    LinearLayout llFutruestate;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private Gson gson;
    /**
     * Last CtpInfo from the presenter. It is null until the account response arrives, in which
     * case the retry link opens an empty FuturesAdd.
     */
    private CtpInfo ctpInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//在使用 ButterKnife 前务必与Activity 或其他界面绑定
        initTitle("", R.color.bar_bg);
        initData();

    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        changePresenter = new FuturesChangePresenter(this);
        return changePresenter;
    }


    /**
     * Relies on createPresent having already set changePresenter. The account from the intent
     * extra is shown until the presenter's response replaces it.
     */
    public void initData() {
        gson = new Gson();
        changePresenter.getBAccount();
        tvFuturesAccount.setText(!TextUtils.isEmpty(getIntent().getStringExtra("futuresAcount")) ? getIntent().getStringExtra("futuresAcount") : "");


    }

    @Override
    public void showMessage(String tip) {
        ShowToast.showTips(tip, this);
    }

    @Override
    public void handleResponse(Object data, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (tag.equals("期货账号")) {
            // data is expected to be a JSON string; a null parse result leaves the screen
            // unchanged.
            ctpInfo = gson.fromJson((String) data, CtpInfo.class);
            if (ctpInfo == null) {
                return;
            }
            tvFuturesAccount.setText(!TextUtils.isEmpty(ctpInfo.getAccount()) ? ctpInfo.getAccount() : "");
            etPassword.setText(!TextUtils.isEmpty(ctpInfo.getPassword()) ? ctpInfo.getPassword() : "");
            // Without a type, only the account and password are filled. Any type other than the
            // three below likewise changes nothing else.
            if (TextUtils.isEmpty(ctpInfo.getType())) {
                return;
            }
            // Approved: white page, success panel, read-only password and a button that starts the
            // edit flow.
            if (ctpInfo.getType().equals("REVIEWAGREE")) {
                llPagebase.setBackgroundColor(getResources().getColor(R.color.white));
                initTitle("期货账号", R.color.bar_bg);
                llSuccessful.setVisibility(View.VISIBLE);
                llFutruestate.setVisibility(View.GONE);
                etPassword.setEnabled(false);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                btnNext.setText("修改账号");
            } else if (ctpInfo.getType().equals("REVIEWREFUSE")) {
                llPagebase.setBackgroundColor(getResources().getColor(R.color.bar_bg));
                ivState.setBackgroundResource(R.mipmap.futures_failure);
                initTitle("审核失败", R.color.bar_bg);
                llSuccessful.setVisibility(View.GONE);
                llFutruestate.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
            } else if (ctpInfo.getType().equals("REVIEWUNDER")) {
                llPagebase.setBackgroundColor(getResources().getColor(R.color.bar_bg));
                ivState.setBackgroundResource(R.mipmap.futures_ing);
                initTitle("审核中", R.color.bar_bg);
                llSuccessful.setVisibility(View.GONE);
                llFutruestate.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
                tvState.setText("审核中，请耐心等待～");
                btnNext.setVisibility(View.GONE);
            }
        } else if (tag.equals("修改期货密码")) {
            finish();

        }
    }

    @Override
    @OnClick({R.id.base_back, R.id.btn_next, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view)) {

                } else {
                    finish();
                }
                break;
            case R.id.btn_next:
                if (AntiShakeUtils.isInvalidClick(view)) {

                } else {
                    // The button text is the state. The first press clears and enables the
                    // password, shows the confirmation row and changes the text; the second press
                    // validates both entries. Any other text does nothing.
                    if (btnNext.getText().toString().equals("修改账号")) {
                        btnNext.setText("确认修改");
                        initTitle("修改期货帐号", R.color.bar_bg);
                        etPassword.setText("");
                        etPassword.setEnabled(true);
                        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        llPasswordSure.setVisibility(View.VISIBLE);
                    } else if (btnNext.getText().toString().equals("确认修改")) {
                        changePresenter.checkInput(etPassword.getText().toString(), etPasswordSure.getText().toString());
                    }
                }
                break;

            case R.id.tv_next:
                if (AntiShakeUtils.isInvalidClick(view)) {

                } else {
                    // The CtpInfo is passed under "ctpInfo", the key FuturesAdd.initData reads.
                    // Finishing removes this screen, so going back from FuturesAdd does not return
                    // to the refused state.
                    Intent intent = new Intent(FuturesChange.this, FuturesAdd.class);
                    if (ctpInfo != null) {
                        intent.putExtra("ctpInfo", ctpInfo);
                    }
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Same design-width setting as FuturesAdd.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


    @Override
    protected int getLayout() {
        return R.layout.futures_change;
    }


}
