/*
 * Runs the form that sends a pickup notice for an existing order. The order is fetched by id on
 * start, and its "订单详情" response fills the product description and price labels and seeds
 * productId, premium and concession. The user can choose another product in ProductPick (result
 * code 5), edit the quantity, pick a date and tick the agreement. Each quantity change or product
 * change asks the presenter to recompute, and the presenter's updateAmount callback refills four
 * amount labels. Tapping tv_overbooking passes the shared state to presenter.checkInput, and a
 * "通知拿货" response closes the screen.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.DateUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.OrderPickupContract;
import icl.com.xmmg.mvp.presenter.OrderPickupPresenter;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.ui.WebPathHelper;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.SoftHideKeyBoardUtil;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * desc   : 通知提货
 */
public class OrderPickup extends BaseActivity implements OrderPickupContract,OrderPickupContract.IView{
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.tv_product_info)
    TextView tvProductInfo;//品种信息
    @BindView(R.id.tv_base_price)
    TextView tvBasePrice;//基准价格
    @BindView(R.id.tv_basis)
    TextView tvBasis;//升贴水
    @BindView(R.id.tv_rise_premium)
    TextView tvRisePremium;//期货升水
    @BindView(R.id.tv_concession)
    TextView tvConcession;//期货贴水
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;//服务费
    @BindView(R.id.tv_insurance_fee)
    TextView tvInsuranceFee;//保险费
    @BindView(R.id.tv_deduction)
    TextView tvDeduction;
    @BindView(R.id.tv_contract_price)
    TextView tvContractPrice;//合同单价
    @BindView(R.id.et_quantity)
    EditText etQuantity;//合同数量
    @BindView(R.id.tv_contract_sum)
    TextView tvContractSum;//合同总额
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_date)
    TextView tvDate;//提货时间
    @BindView(R.id.tv_advance_amount)
    TextView tvAdvanceAmount;//预付款
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;//定金


    /**
     * premium, concession, productId, productType and totalNum are overwritten either by the order
     * response or by a ProductPick result, whichever arrives last, and checkInput reads them at
     * submit time.
     */
    private BigDecimal premium;//期货升水
    private BigDecimal concession;//期货贴水
    private String     productId;//品种主键编号
    /**
     * Stock available for the chosen product; it stays 0 unless a ProductPick result supplies it.
     */
    private int        totalNum;//可选库存
    private Long       cityId;
    private String productName;//品种名称
    private String productType;
    private Long   Id;//订单id
    /**
     * Null until the detail response arrives; the watcher and onActivityResult pass it to the
     * presenter even while it is null.
     */
    private OrderRowInfo result;//订单详情
    private Gson gson = new Gson();
    //详情逻辑成员变量
    private OrderPickupPresenter orderPickupPresenter;

    @BindView(R.id.tv_trade_rule)
    TextView tvTradeRule;//交易规则

    @BindView(R.id.tv_contract)
    TextView tvContract;//合同预览
    @BindView(R.id.tv_overbooking)
    TextView tvOverbooking;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    /**
     * Null until a date is picked, and passed to checkInput as is.
     */
    private String pickupDate;//提货时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("通知拿货", R.color.bar_bg);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        orderPickupPresenter = new OrderPickupPresenter(this);
        return orderPickupPresenter;
    }

    public void initData() {
        // Product type defaults to "selfSupport" and productId to empty; the order response can
        // replace productId, and a ProductPick result can replace both.
        productType = "selfSupport";
        productId = "";
        totalNum = 0;
        premium = new BigDecimal(0);
        concession = new BigDecimal(0);
        // The id is -1 when the "id" extra is missing, and it is sent to the presenter unchanged.
        Id = getIntent().getLongExtra("id", -1);
        SoftHideKeyBoardUtil.assistActivity(OrderPickup.this);
        // The watcher is attached before the detail request, so the quantity set from the response
        // also triggers a recalculation.
        etQuantity.addTextChangedListener(watcher);
        // When "isTotal" is true the quantity box is disabled, so the user cannot change the
        // quantity from what the order response sets.
        if(getIntent().getBooleanExtra("isTotal",false)){
            etQuantity.setEnabled(false);
        }
        // orderPickupPresenter is read here, so createPresent must already have assigned it.
        orderPickupPresenter.getOrdersDetail(Id);
    }

    @OnClick({R.id.base_back,R.id.ll_product_info,R.id.tv_contract,R.id.tv_trade_rule,R.id.tv_agree,R.id.ll_date,R.id.tv_overbooking})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                // 防止多次点击
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                finish();
                break;

            case R.id.ll_product_info:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // The current productId and productType are sent so the picker knows the present
                // choice; its answer comes back in onActivityResult.
                Intent intent = new Intent(this,ProductPick.class);
                intent.putExtra("productId",productId);
                intent.putExtra("productType",productType);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_agree:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                if(cbAgreement.isChecked()){
                    cbAgreement.setChecked(false);
                }else{
                    cbAgreement.setChecked(true);
                }
                break;
            case R.id.tv_contract:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // The title, path and content are stored in WebPathHelper's static fields rather
                // than in the intent, and they are set before startActivity.
                WebPathHelper.title = "合同预览";
                WebPathHelper.path = "https://www.mall.example"+SysConfig.instantagreement;
                WebPathHelper.content ="";
                startActivity(new Intent(OrderPickup.this, WebPathHelper.class));
                break;
            case R.id.ll_date:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // The earliest selectable date is two days after today, and no end date is passed.
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(new Date());
                startDate.add(Calendar.DAY_OF_MONTH,2);

                Utils.setDatePickerDesign(this,new OnTimeSelectListener(){

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        pickupDate = DateUtils.formatDate(date);
                        tvDate.setText(DateUtils.formatDate(date));
                    }
                },"选择拿货时间",startDate,null);
                break;
            case R.id.tv_overbooking:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // All form state goes to the presenter, which decides whether the notice can be
                // sent; the current checkbox state is read at tap time.
                orderPickupPresenter.checkInput(result,pickupDate,etQuantity.getText().toString(),totalNum,productId,productType,premium,cbAgreement.isChecked());
                break;
            case R.id.tv_trade_rule:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                WebPathHelper.title = "交易规则";
                WebPathHelper.path = "https://www.mall.example"+SysConfig.customerTradingrules;
                WebPathHelper.content ="";
                startActivity(new Intent(OrderPickup.this, WebPathHelper.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, and any result other than cancelled or 5 is ignored.
        // For code 5, data is read without a null check.
        if(resultCode == RESULT_CANCELED){
            return;//已取消选择品种
        }else if(resultCode==5){//成功返回品种
            productId = data.getStringExtra("productId");//品种主键编号
            // BigDecimal.valueOf goes through the double's string form, so 25.5 stays exactly
            // 25.5; the labels below truncate it with intValue to "25元/吨".
            premium = BigDecimal.valueOf(data.getDoubleExtra("premium",0));//升水
            concession = BigDecimal.valueOf(data.getDoubleExtra("concession",0));//贴水
            totalNum = data.getIntExtra("totalNum",0);
            productName = data.getStringExtra("productName");
            productType = data.getStringExtra("productType");
            tvRisePremium.setText(premium.intValue()+"元/吨");
            tvConcession.setText(concession.intValue()+"元/吨");
            tvProductInfo.setText(productName);
            // The amounts are recomputed with the new premium and concession and the quantity
            // already typed in.
            orderPickupPresenter.updateAmount(result,etQuantity.getText().toString(),premium,concession);
        }

    }

    /**
     * Presenter callback with formatted strings. suggestPrice goes to the unit price label, total
     * to the contract sum, contractAmount to the advance payment and premiumConcession to the
     * deposit label.
     */
    @Override
    public void updateAmount(String suggestPrice, String total, String contractAmount, String premiumConcession) {
        tvContractPrice.setText(suggestPrice);
        tvContractSum.setText(total);
        tvAdvanceAmount.setText(contractAmount);
        tvPayAmount.setText(premiumConcession);
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message,this);
    }

    @Override
    public void handleResponse(Object succ, String type) {
        if(TextUtils.isEmpty(type)){
            return;
        }
        // "通知拿货" means the notice succeeded, and the screen closes; "订单详情" carries the order as a
        // JSON string.
        if(type.equals("通知拿货")){
            finish();
        }else if(type.equals("订单详情")){//需求带出品种
            result = gson.fromJson((String) succ, OrderRowInfo.class);
            // Each part that is empty is replaced by a placeholder word. For example, type "A", an
            // empty model, specification "B", an empty brand and store "C" give "A-材质-B-品牌-C".
            if(!TextUtils.isEmpty(result.getType())){
                productName = result.getType();
            }else{
                productName = "品种";
            }
            if(!TextUtils.isEmpty(result.getModel())){
                productName +="-"+ result.getModel();
            }else{
                productName +="-材质";
            }
            if(!TextUtils.isEmpty(result.getSpecification())){
                productName +="-"+ result.getSpecification();
            }else{
                productName +="-规格";
            }
            if(!TextUtils.isEmpty(result.getBrand())){
                productName +="-"+ result.getBrand();
            }else{
                productName +="-品牌";
            }
            if(!TextUtils.isEmpty(result.getStoreName())){
                productName +="-"+ result.getStoreName();
            }else{
                productName +="-仓库";
            }
            tvProductInfo.setText(productName);//品种信息
            // An empty productId in the response keeps the earlier value, which is "" or a
            // previously picked product.
            if(!TextUtils.isEmpty(result.getProductId())){//品种编号
                productId = result.getProductId();
            }
            if(result.getNumber()!=null){//合同数量
                // Setting the text fires afterTextChanged, so a recalculation is requested here
                // while premium and concession still hold their earlier values. The server amounts
                // written below go to the same labels that updateAmount fills.
                etQuantity.setText(result.getNumber()+"");
            }
            if(result.getBenchmarkPrice()!=null){//基准价格
                tvBasePrice.setText(result.getBenchmarkPrice().intValue()+"元/吨");
            }
            if(result.getBasis()!=null){//升贴水
                tvBasis.setText(Utils.formatStringNodot(result.getBasis())+"元/吨");
            }
            if(result.getCityId()!=null){//市id
                cityId = result.getCityId();
            }
            if(result.getPremium()!=null){//升水
                // The response's premium and concession replace the working values used by later
                // recalculations and by checkInput.
                premium = result.getPremium();
                tvRisePremium.setText(Utils.formatStringNodot(result.getPremium())+"元/吨");
            }
            if(result.getConcession()!=null){//贴水
                concession = result.getConcession();
                tvConcession.setText(Utils.formatStringNodot(result.getConcession())+"元/吨");
            }
            if(result.getInsurancePrice()!=null){//保险费
                tvInsuranceFee.setText(Utils.formatStringNodot(result.getInsurancePrice())+"元/吨");
            }
            if(result.getFee()!=null){//服务费
                tvServiceCharge.setText(Utils.formatStringNodot(result.getFee())+"元/吨");
            }

            if(result.getUnitAmount()!=null){//合同单价
                tvContractPrice.setText(Utils.formatStringNodot(result.getUnitAmount())+"元/吨");
            }
            if(result.getOrderAmount()!=null){//合同总额
                tvContractSum.setText(Utils.formatStringNodot(result.getOrderAmount())+"元");
            }

            if(result.getAdvancePayment()!=null){//预付款
                tvAdvanceAmount.setText(Utils.formatStringNodot(result.getAdvancePayment())+"元");
            }
            if(result.getAmount()!=null){//定金
                // The deposit is shown with a "￥" prefix instead of the "元" suffix used for the
                // other amounts.
                tvPayAmount.setText("￥"+Utils.formatStringNodot(result.getAmount()));
            }

        }
    }


    @Override
    protected int getLayout() {
        return R.layout.order_deal_pickup_design;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Only afterTextChanged acts. It runs on every change, including the text set from the
     * response, and sends the raw text, which may be empty, for recalculation.
     */
    TextWatcher watcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            orderPickupPresenter.updateAmount(result,etQuantity.getText().toString(),premium,concession);
        }
    };
}
