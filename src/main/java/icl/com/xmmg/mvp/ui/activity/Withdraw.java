/*
 * Withdrawal request screen. On start it asks WithdrawPresenter for the customer record, shows the
 * withdrawable amount and saves the record to shared preferences. The next button hands the typed
 * amount and the computed amount to the presenter. Replies come through handleResponse keyed by an
 * action label, and a "提现" answer closes the screen.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.BillingInvoiceContract;
import icl.com.xmmg.mvp.presenter.WithdrawPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;

/**
 * @instructions: 提现申请
 */

public class Withdraw extends BaseActivity implements BillingInvoiceContract, BillingInvoiceContract.IView {
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Withdrawable amount computed in handleResponse. It stays null until a record with both
     * balance and frozen balance arrives, and it is passed as is to checkInput.
     */
    private BigDecimal balanceUseable;
    private LoginBean login;
    WithdrawPresenter withdrawPresenter;

    @Override
    protected int getLayout() {
        return R.layout.withdraw;
    }

    @Override
    public float getSizeInDp() {
        return 667.0F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("提现", R.color.bar_bg);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        withdrawPresenter = new WithdrawPresenter(this);
        return withdrawPresenter;
    }

    public void initData() {
        withdrawPresenter.getCustomer();
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);
    }

    @Override
    public void handleResponse(Object data, String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals("个人信息")) {
            login = new Gson().fromJson((String) data, LoginBean.class);
            if (login.getBalance() != null && login.getBalanceFrozen() != null) {
                // Available is balance minus frozen plus profit, with a missing profit counted as
                // zero. For example, balance 100, frozen 30 and profit 5 give 75.
                balanceUseable = login.getBalance().subtract(login.getBalanceFrozen()).add(login.getProfit() != null ? login.getProfit() : BigDecimal.ZERO);
                tvAvailable.setText("￥" + Utils.formatStringNodot(balanceUseable));
            }
            // The record is saved under "xmmginfo"/"login" even when the amounts were missing and
            // nothing was displayed.
            Utils.saveBean2Sp(this, login, "xmmginfo", "login");
        } else if (action.equals("提现")) {
            finish();
        }

    }

    @Override
    @OnClick({R.id.base_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                finish();
                break;
            case R.id.btn_next:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                // The raw text goes to the presenter together with balanceUseable; no parsing
                // happens here.
                withdrawPresenter.checkInput(etAmount.getText().toString(), balanceUseable);
                break;
        }
    }
}
