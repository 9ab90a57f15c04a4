/*
 * Runs the screen for requesting an unsubscribe of an order, or for editing one, depending on the
 * intent flags. initData reads the order id and flags, locks the quantity field where needed, and
 * asks the presenter for the order detail. handleResponse then fills the price, fee, premium and
 * quantity views. Every edit to the base price or quantity goes through the text watcher to the
 * presenter, which returns the amount through updateAmount. result is shared by the response
 * handler, the watcher and the next button, and the next button does nothing until the detail has
 * arrived.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.OrderUnsubscribeContract;
import icl.com.xmmg.mvp.presenter.OrderUnsubscribePresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.SoftHideKeyBoardUtil;

public class OrderUnsubscribe extends BaseActivity implements OrderUnsubscribeContract, OrderUnsubscribeContract.IView {
    private OrderUnsubscribePresenter orderUnsubscribePresenter;
    /**
     * Order id from the intent, -1 when the extra is absent, and passed unchanged to both
     * presenter calls.
     */
    private Long Id;
    /**
     * Defaults to true when the extra is missing; false switches to the edit title and locks the
     * quantity field.
     */
    private boolean isRevoke;
    private Gson gson = new Gson();
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.et_base_price)
    EditText etBasePrice;
    @BindView(R.id.tv_unsubscribe_price)
    TextView tvUnsubscribePrice;
    @BindView(R.id.et_quantity)
    EditText etQuantity;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_return_amount)
    TextView tvReturnAmount;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Stays null until the order detail response is parsed; the next button is ignored while it is
     * null.
     */
    private OrderRowInfo result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, which reads and fills the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        // Kept in a field because initData, the click handler and the text watcher all call this
        // presenter.
        orderUnsubscribePresenter = new OrderUnsubscribePresenter(this);
        return orderUnsubscribePresenter;
    }

    public void initData() {
        Id = getIntent().getLongExtra("id", -1L);
        isRevoke = getIntent().getBooleanExtra("isRevoke", true);
        boolean isTotal = getIntent().getBooleanExtra("isTotal", false);
        if (isTotal) {//全部退订
            // The quantity field ends up disabled when isTotal is true or isRevoke is false.
            etQuantity.setEnabled(false);
        }
        if (isRevoke) {//申请退订
            initTitle("申请退订", R.color.bar_bg);
        } else {//退订信息修改
            initTitle("退订信息修改", R.color.bar_bg);
            etQuantity.setEnabled(false);
        }
        orderUnsubscribePresenter.getOrdersDetail(Id);
        // The watchers are attached before the base price is filled in below, so that setText
        // already triggers the first amount update.
        etBasePrice.addTextChangedListener(watcher);
        etQuantity.addTextChangedListener(watcher);
        if (Constant.mBourseInfo != null) {
            if (Constant.mBourseInfo.getLast() != null)
                etBasePrice.setText("" + Constant.mBourseInfo.getLast().intValue());
        }
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);
    }

    @Override
    @OnClick({R.id.base_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                finish();
                break;
            case R.id.tv_next:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (result == null) return;
                // Raw field text is passed as it stands, and parsing and validation are left to
                // the presenter.
                orderUnsubscribePresenter.checkInput(Id, etBasePrice.getText().toString(), result, etQuantity.getText().toString(), isRevoke);
                break;
        }
    }

    @Override
    public void handleResponse(Object response, String amdCode) {
        if (TextUtils.isEmpty(amdCode)) return;
        if (amdCode.equals("订单详情")) {
            // For the detail code the response is expected to be a JSON string of the order row.
            result = gson.fromJson((String) response, OrderRowInfo.class);
            if (result.getCurrentFee() != null)
                tvServiceCharge.setText(result.getCurrentFee().intValue() + "元/吨");//手续费
            if (result.getCurrentBasis() != null)
                tvUnsubscribePrice.setText("+" + result.getCurrentBasis().intValue() + "元");//增价
            // Missing parts show as 0, so benchmark 3500 with no basis gives "3500+0元", and no
            // benchmark with basis 20 gives "0+20元".
            String str = "0+";
            if (result.getBenchmarkPrice() != null) str = result.getBenchmarkPrice().intValue() + "+";
            if (result.getBasis() != null) str = str + result.getBasis().intValue();
            else str = str + "0";
            tvOrderPrice.setText(str + "元");//订单价
            // Filling the quantity also fires the watcher, so the amount is recalculated with the
            // loaded order.
            if (result.getNumber() != null) etQuantity.setText(result.getNumber() + "");
            else etQuantity.setText("0");
        } else if (amdCode.equals("退订")) {
            finish();
        }
    }

    //    退订价格
    @Override
    public void updateAmount(String amount) {
        tvReturnAmount.setText(amount);
    }

    //    计算退订价格
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every change to either field, including programmatic setText calls, and
            // passes whatever result holds at that moment.
            orderUnsubscribePresenter.updateAmount(etBasePrice.getText().toString(), result, etQuantity.getText().toString());
        }
    };

    @Override
    public boolean isBaseOnWidth() {
        // Together with getSizeInDp, this gives a fixed 667 dp design size that is not based on
        // width to the base activity's sizing code.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    protected int getLayout() {
        return R.layout.order_unsubscribe;
    }

}
