/*
 * Shows one delivery order, fetched by the id passed in the Intent, and lets the user enter
 * receiver, plate number, driver, phone and remarks before submitting. initData requests the
 * order. In handleResponse, "交货单" stores the order in result and fills the form, and "确认交货单"
 * closes the screen. When the order already has a shipment mobile, the form is locked, filler
 * values are shown and submit is hidden. Submitting passes the fields and id to the presenter's
 * checkInput, and only once result has loaded.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.OrderDeliverInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.OrderDeliverDetailContract;
import icl.com.xmmg.mvp.presenter.OrderDeliverDetailPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.SoftHideKeyBoardUtil;

public class OrderDeliverDetail extends BaseActivity implements OrderDeliverDetailContract, OrderDeliverDetailContract.IView {
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_product_info)
    TextView tvProductInfo;
    @BindView(R.id.tv_deliver_date)
    TextView tvDeliverDate;
    @BindView(R.id.et_plan_num)
    EditText etPlanNum;
    @BindView(R.id.et_deliver_receiver)
    EditText etDeliveryReceiver;
    @BindView(R.id.et_deliver_car_number)
    EditText etDeliverCarNumber;
    @BindView(R.id.et_driver)
    EditText etDriver;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    OrderDeliverDetailPresenter deliverDetailPresenter;
    private Gson gson = new Gson();
    /**
     * Read from the "id" extra, with -1 when the extra is absent. The request is sent even with
     * -1.
     */
    private Long Id;
    /**
     * Stays null until the "交货单" response arrives. Submit clicks are ignored while it is null.
     */
    private OrderDeliverInfo result;
    /**
     * When this extra is empty or missing, the title falls back to "我的交货单".
     */
    private String title;

    @Override
    protected int getLayout() {
        return R.layout.order_deliver_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }


    @Override
    protected IPresenter<BaseView> createPresent() {
        deliverDetailPresenter = new OrderDeliverDetailPresenter(this);
        return deliverDetailPresenter;
    }

    public void initData() {
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title))
            initTitle("我的交货单", R.color.bar_bg);
        else
            initTitle(title, R.color.bar_bg);
        Id = getIntent().getLongExtra("id", -1);
        deliverDetailPresenter.getOrdersDelivery(Id);
        SoftHideKeyBoardUtil.assistActivity(this);
    }


    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);
    }

    @Override
    @OnClick({R.id.base_back, R.id.tv_submit})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.base_back:
                // Clicks that AntiShakeUtils judges invalid are dropped, on top of the binding's
                // own debouncing.
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                finish();
                break;
            case R.id.tv_submit:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                if (result == null) {
                    return;
                }
                // The delivery company comes from the loaded order and the rest from the fields,
                // in this order. Validation and sending are left to the presenter.
                deliverDetailPresenter.checkInput(result.getDeliveryCompany(), etDeliveryReceiver.getText().toString(), etDeliverCarNumber.getText().toString(), etDriver.getText().toString(), etPhone.getText().toString(), etPlanNum.getText().toString(), etRemarks.getText().toString(), Id);
                break;
        }
    }

    @Override
    public void handleResponse(Object result, String method) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        if (method.equals("交货单")) {
            // Parses the JSON string into the field, which is separate from the parameter of the
            // same name.
            this.result = gson.fromJson((String) result, OrderDeliverInfo.class);
            // A non-empty shipment mobile means the delivery is already filled in, so the form
            // becomes read-only and submit is hidden.
            if (!TextUtils.isEmpty(this.result.getDeliveryShipmentMobile())) {
                etDeliverCarNumber.setEnabled(false);
                etDriver.setEnabled(false);
                etPhone.setEnabled(false);
                etRemarks.setEnabled(false);
                etDeliveryReceiver.setEnabled(false);
                // Single spaces act as placeholders. The lines below overwrite them with the
                // order's values where those are non-empty.
                etDeliverCarNumber.setText(" ");
                etDriver.setText(" ");
                etPhone.setText(this.result.getDeliveryShipmentMobile());
                etDeliveryReceiver.setText(" ");
                etRemarks.setText("无");
                tvSubmit.setVisibility(View.GONE);
            } else
                tvSubmit.setVisibility(View.VISIBLE);
            // The planned number is read-only in every case.
            etPlanNum.setEnabled(false);
            if (!TextUtils.isEmpty(this.result.getDeliveryPlateNumber()))
                etDeliverCarNumber.setText(this.result.getDeliveryPlateNumber());
            if (!TextUtils.isEmpty(this.result.getDeliveryShipmentName()))
                etDriver.setText(this.result.getDeliveryShipmentName());
            // getNumber may return null. Appending "" turns the value into text.
            if (this.result.getNumber() != null)
                etPlanNum.setText(this.result.getNumber() + "");
            if (!TextUtils.isEmpty(this.result.getDeliveryReceiver()))
                etDeliveryReceiver.setText(this.result.getDeliveryReceiver());
            if (!TextUtils.isEmpty(this.result.getDeliveryRemark()))
                etRemarks.setText(this.result.getDeliveryRemark());
            if (!TextUtils.isEmpty(this.result.getPickupDate())) {
                tvDeliverDate.setText(this.result.getPickupDate());
            } else {
                tvDeliverDate.setText("--");
            }
            if (!TextUtils.isEmpty(this.result.getSn())) {
                tvSn.setText(this.result.getSn());
            } else
                tvSn.setText("--");
            // Joins type, model, specification, brand and store with "-", putting a default in
            // place of each empty part. Example: type "A", empty model, spec "S", empty brand,
            // store "W" gives "A-通用材质-S-通用品牌-W".
            String productLine;
            if (!TextUtils.isEmpty(this.result.getType()))
                productLine = this.result.getType();
            else
                productLine = "通用品种";
            if (!TextUtils.isEmpty(this.result.getModel()))
                productLine = productLine + "-" + this.result.getModel();
            else
                productLine = productLine + "-通用材质";
            if (!TextUtils.isEmpty(this.result.getSpecification()))
                productLine = productLine + "-" + this.result.getSpecification();
            else
                productLine = productLine + "-通用规格";
            if (!TextUtils.isEmpty(this.result.getBrand()))
                productLine = productLine + "-" + this.result.getBrand();
            else
                productLine = productLine + "-通用品牌";
            if (!TextUtils.isEmpty(this.result.getStore()))
                productLine = productLine + "-" + this.result.getStore();
            else
                productLine = productLine + "-通用仓库";
            tvProductInfo.setText(productLine);
        } else if (method.equals("确认交货单"))
            finish();

    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
