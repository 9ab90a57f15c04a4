/*
 * Shows one insurance claim for an order and submits it. initData reads the order id and type from
 * the intent and asks the presenter for the details. handleResponse parses the "保价详情" reply into
 * result, fills the order price and quantity, then calls setNewestAmount. setNewestAmount also
 * runs whenever the handler registered with MyApplication gets a message; it shows the latest
 * price from Constant.mBourseInfo and lets initAmount work out the claim per ton and in total.
 * Tapping tv_sure sends result back with the id, and the "申请理赔" reply closes the screen.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.base.MyApplication;
import icl.com.xmmg.entity.OrderInsuranceInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.BillingInvoiceContract;
import icl.com.xmmg.mvp.presenter.InsuranceApplyPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;

import java.math.BigDecimal;

public class InsuranceApply extends BaseActivity implements BillingInvoiceContract,BillingInvoiceContract.IView {
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_claim_price)
    TextView tvClaimPrice;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_claim_sum)
    TextView tvClaimSum;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Assigned only in createPresent, so every call on it here needs that method to have run
     * first.
     */
    private InsuranceApplyPresenter insuranceApplyPresenter;
    /**
     * Order id from the intent extra "id". It is -1 when the extra is absent, and that -1 is still
     * passed to the presenter.
     */
    private Long id;
    /**
     * Details parsed in handleResponse. It is null until that reply arrives, and both display
     * methods do nothing while it is null; initAmount also writes zero defaults into it.
     */
    private OrderInsuranceInfo result;
    /**
     * Intent extra compared against "S" in initAmount; when it is null or empty, no claim figures
     * are written.
     */
    private String type;
    @Override
    public float getSizeInDp() {
        return 667;
    }
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
    @Override
    protected int getLayout() {
        return R.layout.insurance_claim;
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        insuranceApplyPresenter=new InsuranceApplyPresenter(this);
        return insuranceApplyPresenter;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("申请理赔",R.color.bar_bg);
        // The handler is registered after the details request is sent; a message that arrives
        // before the reply changes nothing, because result is still null.
        initData();
        ((MyApplication)getApplication()).setHandler(handler);
    }

    public void initData() {
        id = getIntent().getLongExtra("id",-1);
        type=getIntent().getStringExtra("type");
        insuranceApplyPresenter.insurancesOrdersApply(id);
    }

    @OnClick({R.id.tv_claim_sum, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                finish();
                break;
            case R.id.tv_sure:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                // Sends the currently held result, including any zero defaults initAmount filled
                // in, together with the id.
                insuranceApplyPresenter.insurancesOrdersApply(result,id);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MyApplication)getApplication()).setHandler(null);
        handler=null;
    }

    /**
     * A field initializer, so the handler already exists when onCreate registers it. Any message,
     * whatever its contents, just triggers a redraw of the latest amounts.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setNewestAmount();
        }
    };
    /**
     * Builds the latest price text as the integer part of the last price plus the signed current
     * basis. A last price of 3500.7 with current basis -20 gives "3500-20", basis 30 gives
     * "3500+30", and a null basis gives "3500+0". Nothing changes when mBourseInfo or result is
     * null, and the claim is recomputed only when both the last price and result's basis exist.
     */
    public void setNewestAmount() {
        if(Constant.mBourseInfo!=null) {
            if (result != null) {
                String OrderPriceText = "";
                if (Constant.mBourseInfo.getLast() != null) {
                    OrderPriceText = Constant.mBourseInfo.getLast().intValue() + "";
                } else {
                    OrderPriceText = "0";
                }
                if (result.getCurrentBasis() != null) {
                    int amount = result.getCurrentBasis().intValue();
                    if (amount >= 0) {
                        OrderPriceText += "+" + amount;
                    } else
                        OrderPriceText += amount;
                } else {
                    OrderPriceText += "+" + "0";
                }
                tvNewPrice.setText(OrderPriceText);
                if (Constant.mBourseInfo.getLast() != null && result.getBasis() != null) {
                    initAmount();
                }
            }
        }
    }

    /**
     * Replaces null fields of result with zero, then computes difference = basis + benchmark price
     * − current basis − last price. With basis 50, benchmark 3600, current basis 20 and last 3550,
     * difference is 80. A type other than "S" then shows "80元/吨" and, for 10 tons, "800元", while
     * type "S" shows zeros. A difference of zero or less reverses this, so only "S" gets the
     * absolute values. Totals are rounded to two places half-down, then truncated by intValue.
     */
    private void initAmount() {
        if(result!=null){
            if (result.getCurrentBasis() == null) {
                result.setCurrentBasis(new BigDecimal(0));
            }
            if (result.getCurrentBenchmarkPrice() == null) {
                result.setCurrentBenchmarkPrice(new BigDecimal(0));
            }
            if (result.getCurrentPremium() == null) {
                result.setCurrentPremium(new BigDecimal(0));
            }
            if (result.getBasis() == null) {
                result.setBasis(new BigDecimal(0));
            }
            if (result.getNumber() == null) {
                result.setNumber(0);
            }
            BigDecimal difference=new BigDecimal(0);
            //订价-新价格
            difference = result.getBasis().add(result.getBenchmarkPrice() != null ? result.getBenchmarkPrice() : new BigDecimal(0)).subtract(result.getCurrentBasis()).subtract(Constant.mBourseInfo.getLast());
            // compareTo returns 1 only for a strictly positive difference; zero falls into the
            // else branch.
            if(difference.compareTo(new BigDecimal(0)) == 1){
                if (!TextUtils.isEmpty(type)) {
                    if(type.equals("S")){
                        tvClaimPrice.setText("0元/吨");
                        tvClaimSum.setText("0元");
                    }else{
                        tvClaimPrice.setText(difference.abs().intValue()+"元/吨");
                        tvClaimSum.setText(difference.multiply(new BigDecimal(result.getNumber())).setScale(2, BigDecimal.ROUND_HALF_DOWN).abs().intValue()+"元");
                    }
                }
            }else{
                if (!TextUtils.isEmpty(type)) {
                    if(type.equals("S")){
                        tvClaimPrice.setText(difference.abs().intValue()+"元/吨");
                        tvClaimSum.setText(difference.multiply(new BigDecimal(result.getNumber())).setScale(2, BigDecimal.ROUND_HALF_DOWN).abs().intValue()+"元");
                    }else{
                        tvClaimPrice.setText("0元/吨");
                        tvClaimSum.setText("0元");
                    }
                }
            }

        }
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message,this);
    }

    /**
     * Dispatches on the request label passed with each presenter reply; an empty label is ignored.
     */
    @Override
    public void handleResponse(Object object, String requestType) {
        if(TextUtils.isEmpty(requestType))
            return;
        Gson gson=new Gson();
        if(requestType.equals("申请理赔")){
            finish();
        }else if(requestType.equals("保价详情")){
            // Overwrites any earlier result, including the zero defaults initAmount wrote into it.
            result=gson.fromJson((String) object,OrderInsuranceInfo.class);
            // Order price text is benchmark price plus signed basis, in the same format as the
            // latest price: benchmark 3600 and basis -50 give "3600-50".
            String claimText="";
            if(result.getBenchmarkPrice()!=null)
                claimText+=result.getBenchmarkPrice().intValue();
            else
                claimText+="0";
            if(result.getBasis()!=null){
                int amount=result.getBasis().intValue();
                if(amount>=0){
                    claimText+="+"+amount;
                }
                else
                    claimText+=amount;
            }else{
                claimText+="+"+"0";
            }
            tvOrderPrice.setText(claimText);
            if(result.getNumber()!=null)
                tvQuantity.setText(result.getNumber()+"吨");
            else
                tvQuantity.setText("0吨");
            // Draws the latest price and claim now rather than waiting for the next handler
            // message.
            setNewestAmount();
        }
    }
}
