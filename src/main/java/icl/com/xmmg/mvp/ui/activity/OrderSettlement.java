/*
 * Shows the settlement details of one order and lets the user apply for settlement. onCreate binds
 * the views and reads the order id from the launching intent, then asks OrderSettlePresenter for
 * the settlement data. Results come back through handleResponse, keyed by a message string. A 结算信息
 * result carries JSON that is parsed into an OrderRowInfo and written into the text views. A 申请结算
 * result, which follows the settle button's postSettle call, closes the screen.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.OrderSettleContract;
import icl.com.xmmg.mvp.presenter.OrderSettlePresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

public class OrderSettlement extends BaseActivity implements OrderSettleContract, OrderSettleContract.IView {

    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_product_info)
    TextView tvProductInfo;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_concession)
    TextView tvConcession;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.tv_premium)
    TextView tvPremium;
    @BindView(R.id.tv_basis)
    TextView tvBasis;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_insurance_fee)
    TextView tvInsuranceFee;
    @BindView(R.id.tv_contract_price)
    TextView tvContractPrice;
    @BindView(R.id.tv_deduction)
    TextView tvDeduction;
    @BindView(R.id.tv_contract_sum)
    TextView tvContractSum;
    @BindView(R.id.tv_settle_fee)
    TextView tvSettleFee;
    @BindView(R.id.tv_setttle)
    TextView tvSetttle;
    @BindView(R.id.tv_benchmark_price)
    TextView tvBenchmarkPrice;

    /**
     * Created in createPresent and used for both the initial load and the settle request; initData
     * needs it to be set before it runs.
     */
    private OrderSettlePresenter orderSettlePresenter;
    /**
     * Order id from the intent extra, or -1 when the extra is missing; that -1 is still sent to
     * the presenter.
     */
    private Long Id;

    /**
     * 使用Gson
     */
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate so the layout is in place, and must come before
        // initData so later writes find the views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        // Kept in a field as well as returned, so initData and onViewClicked can call the concrete
        // presenter's methods.
        orderSettlePresenter = new OrderSettlePresenter(this);
        return orderSettlePresenter;
    }

    public void initData() {
        initTitle("结算", R.color.bar_bg);

        //获取orderId
        Id = getIntent().getLongExtra("id", -1L);
        //获取升贴水
        orderSettlePresenter.getOrdersSettlementPremium(Id);

    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);
    }

    @OnClick({R.id.base_back, R.id.tv_setttle})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                // AntiShakeUtils can reject the click on top of the binding's own debouncing; a
                // rejected click does nothing.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                finish();
                break;
            case R.id.tv_setttle:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // The screen stays open until handleResponse receives the 申请结算 reply.
                orderSettlePresenter.postSettle(Id);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.order_settle;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public void handleResponse(Object object, String message) {
        // Empty or null messages are ignored, and so is any message other than the two handled
        // below.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (message.equals("结算信息")) {//结算信息
            String strInfo = (String) object;
            // object must be a JSON String; any other type makes the cast throw a
            // ClassCastException.
            OrderRowInfo info = gson.fromJson(strInfo, OrderRowInfo.class);
            if (!TextUtils.isEmpty(info.getCreateDate())) {
                tvCreateDate.setText(info.getCreateDate());
            } else tvCreateDate.setText("--");

            //商品详细信息（品种+材质+规格+品牌+城市+仓库）
            String productInfo = !TextUtils.isEmpty(info.getType()) ? info.getType() + "-" : "通用品种-";
            // Each part falls back to a generic label, and the parts are joined with '-', the last
            // one without a trailing dash. For example, type A with every other part empty gives
            // A-通用材质-通用规格-通用品牌-通用城市-通用仓库.
            productInfo = !TextUtils.isEmpty(info.getModel()) ? productInfo + info.getModel() + "-" : productInfo + "通用材质-";
            productInfo = !TextUtils.isEmpty(info.getSpecification()) ? productInfo + info.getSpecification() + "-" : productInfo + "通用规格-";
            productInfo = !TextUtils.isEmpty(info.getBrand()) ? productInfo + info.getBrand() + "-" : productInfo + "通用品牌-";
            productInfo = !TextUtils.isEmpty(info.getStoreCity()) ? productInfo + info.getStoreCity() + "-" : productInfo + "通用城市-";
            productInfo = !TextUtils.isEmpty(info.getStoreName()) ? productInfo + info.getStoreName() : productInfo + "通用仓库";
            tvProductInfo.setText(productInfo);

            //数量
            if (info.getNumber() != null) {
                // A null number shows 0吨, so a missing quantity looks the same as zero.
                tvQuantity.setText(info.getNumber() + "吨");
            } else tvQuantity.setText("0吨");


            //基点
            if (info.getBenchmarkPrice() != null) {
                // Fields with no else branch keep whatever text the layout already had when the
                // value is null.
                tvBenchmarkPrice.setText(Utils.formatStringNodot(info.getBenchmarkPrice()) + "元");
            }
            //基差
            if (info.getBasis() != null) {
                // intValue drops the fraction, so a basis of 12.8 shows as 12元. The per-ton values
                // below are cut the same way, and the service charge adds the fee to itself first,
                // so a fee of 2.5 shows as 5元/吨.
                tvBasis.setText(info.getBasis().intValue() + "元");
            }
            //升贴水
            if (info.getPremium() != null)
                tvPremium.setText(info.getPremium().intValue() + "元/吨");


            //保险费
            if (info.getInsurancePrice() != null)
                tvInsuranceFee.setText(info.getInsurancePrice().intValue() + "元/吨");
            else tvInsuranceFee.setText("--");
            //中心手续费
            if (info.getFee() != null)
                tvServiceCharge.setText(info.getFee().add(info.getFee()).intValue() + "元/吨");

            //结算手续费
            if (info.getSettlementFee() != null)
                tvSettleFee.setText(info.getSettlementFee().intValue() + "元/吨");

            //每吨合同价
            if (info.getUnitAmount() != null)
                tvContractPrice.setText(info.getUnitAmount().intValue() + "元");

            //合同总额
            if (info.getOrderAmount() != null)
                tvContractSum.setText(info.getOrderAmount().intValue() + "元");

            //扣款
            if (info.getDeductionAmount() != null)
                tvDeduction.setText(info.getDeductionAmount().intValue() + "元");

            //积分
            if (info.getIntegral() != null) {
                // Any value that truncates to 0, such as 0.5, shows 0分; other values are printed
                // in full with their fraction, so 12.5 shows 12.5分.
                if (info.getIntegral().intValue() == 0) {
                    tvIntegral.setText("0分");
                } else {
                    tvIntegral.setText(info.getIntegral() + "分");
                }
            } else {
                tvIntegral.setText("0分");
            }

            //优惠
            if (info.getConcession() != null)
                tvConcession.setText(info.getConcession().intValue() + "元/吨");

            //结算需支付的保证金
            if (info.getAdvancePayment() != null) {
                // The deposit and the total go through Utils.formatStringNodot with a ￥ prefix
                // rather than through intValue; a null value leaves the layout's text.
                tvPayAmount.setText("￥" + Utils.formatStringNodot(info.getAdvancePayment()));
            }
            if (info.getSettlementPrice() != null) {
                tvPayTotal.setText("￥" + Utils.formatStringNodot(info.getSettlementPrice()));
            }

        } else if (message.equals("申请结算")) {
            // Reply to the settle request; finishing closes this screen.
            finish();
        }

    }
}
