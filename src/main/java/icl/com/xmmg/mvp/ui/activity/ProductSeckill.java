/*
 * Screen for placing an order: the user picks a product, enters a quantity, chooses credit or
 * balance payment and sees a computed contract price. At startup it asks ProductSeckillPresenter
 * for order parameters, which come back through handleResponse and fill the price parts. Per-city
 * stock arrives as JSON messages on a Handler registered with the application. Each quantity edit,
 * and each product returned by ProductPick, recomputes the unit and total prices in initAmount
 * from those shared BigDecimal fields. The next button passes the current values to the presenter,
 * and a success response opens GoodsOverBooking and closes this screen.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.base.MyApplication;
import icl.com.xmmg.entity.EventCityInfo;
import icl.com.xmmg.entity.GoodValueInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.ProductSeckillContract;
import icl.com.xmmg.mvp.presenter.ProductSeckillPresenter;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.ui.WebPathHelper;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.SoftHideKeyBoardUtil;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductSeckill extends BaseActivity implements ProductSeckillContract, ProductSeckillContract.IView {

    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_product_info)
    TextView tvProductInfo;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.et_quantity)
    EditText etQuantity;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.tv_contract_price)
    TextView tvContractPrice;
    @BindView(R.id.tv_contract_sum)
    TextView tvContractSum;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.iv_credit)
    ImageView ivCredit;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.ll_credit)
    LinearLayout llCredit;
    /**
     * Set by the order-parameter response; while it is null, initAmount shows only the formula
     * text.
     */
    private GoodValueInfo mGoodValueInfo;
    private BigDecimal concession; //让利
    private String benchmarkPrice;  //基准价
    private BigDecimal fee;
    /**
     * Sent to the presenter on next; it comes from the ProductPick result and stays 0 until one
     * arrives.
     */
    private int totalNum;   //可申购总量
    private String productId; //商品id
    private Long cityId;    //城市id

    private String productName;
    private String productType;
    private String payMethod; //CREDIT授信/BALANCE余额
    private BigDecimal basic; //基差
    private BigDecimal premium; //权益升贴水
    private BigDecimal unitAmount;  //单价
    private BigDecimal orderAmount; //总价
    private Gson gson = new Gson();
    ProductSeckillPresenter sckillPresenter;
    private EventCityInfo.CityInfo mCityInfo;

    /**
     * Recomputes the amounts after every edit of the quantity field.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            initAmount();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData uses etQuantity and the payment icons.
        ButterKnife.bind(this);
        initTitle("熊猫秒钢", R.color.bar_bg);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Drops queued stock messages so none reach this activity after it is destroyed. The
        // application's handler is cleared only if it is still this one, so a newer screen's
        // registration survives.
        handler.removeCallbacksAndMessages(null);
        if (((MyApplication) getApplication()).getStockHandler() == handler) {
            ((MyApplication) getApplication()).setStockHandler(null);
        }
        super.onDestroy();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        sckillPresenter = new ProductSeckillPresenter(this);
        return sckillPresenter;
    }

    public void initData() {
        // These defaults let initAmount and dialogTips work on zeros before the server values
        // arrive. benchmarkPrice stays null, which keeps initAmount on the formula text until the
        // response sets it.
        concession = new BigDecimal(0);
        fee = new BigDecimal(0);
        totalNum = 0;
        productId = "";

        payMethod = "CREDIT";
        basic = new BigDecimal(0);
        premium = new BigDecimal(0);
        unitAmount = new BigDecimal(0);
        orderAmount = new BigDecimal(0);
        productType = "selfSupport";

        SoftHideKeyBoardUtil.assistActivity(this);

        // cityS must exist before the handler is registered below, though each message replaces
        // it.
        cityS = new ArrayList<>();
        initPayMethod();
        etQuantity.addTextChangedListener(watcher);
        // Relies on sckillPresenter having been set by createPresent.
        cityId = sckillPresenter.getCityId();

        // The result comes back through handleResponse under the order-parameter title.
        sckillPresenter.getOrderParam();
        ((MyApplication) getApplication()).setStockHandler(handler);

    }

    public void initPayMethod() {
        // Any value other than the two known ones leaves both icons unchanged.
        if (payMethod.equals("BALANCE")) {
            ivBalance.setBackgroundResource(R.drawable.selector_yes);
            ivCredit.setBackgroundResource(R.drawable.selector_no);
        } else if (payMethod.equals("CREDIT")) {
            ivBalance.setBackgroundResource(R.drawable.selector_no);
            ivCredit.setBackgroundResource(R.drawable.selector_yes);
        }
    }

    private void initAmount() {
        // Until the quantity, the benchmark price and the order info are all present, the labels
        // show the formula text instead of numbers.
        if (TextUtils.isEmpty(etQuantity.getText().toString()) || TextUtils.isEmpty(benchmarkPrice) || mGoodValueInfo == null) {
            tvContractPrice.setText("收盘价+基差+升贴水-调整值");
            tvContractSum.setText("合同单价*数量");
            return;
        }
        // Example: basic 50, premium 20, concession 10, benchmark 4000 and fee 0 give
        // 50+20-10+4000 = 4060 per unit, and a quantity of 3 then gives 12180.
        unitAmount = basic.add(premium).subtract(concession);
        BigDecimal pay = new BigDecimal(0);
        // If benchmarkPrice does not parse, the exception is swallowed and the unit price is
        // computed without it.
        try {
            pay = new BigDecimal(benchmarkPrice); //让利前价格
            unitAmount = unitAmount.add(pay);
        } catch (Exception e) {

        }
        BigDecimal bills = new BigDecimal(0);  //保证金
        unitAmount = unitAmount.add(bills);
        if (fee != null) {  //手续费
            unitAmount = unitAmount.add(fee);
        }
        BigDecimal quantity = new BigDecimal(0);
        // A quantity starting with "0" is not parsed, so it counts as quantity 0 and the total is 0.
        if (!etQuantity.getText().toString().startsWith("0")) {
            // Text that does not parse also leaves quantity at 0, so the total shows 0.
            try {
                quantity = new BigDecimal(etQuantity.getText().toString());
            } catch (Exception e) {

            }
        }
        // orderAmount is stored as well as shown, but the next button sends the raw quantity text
        // rather than this total.
        orderAmount = unitAmount.multiply(quantity);
        tvContractPrice.setText("￥" + Utils.formatStringNodot(unitAmount));
        tvContractSum.setText("￥" + Utils.formatStringNodot(orderAmount));
    }

    /**
     * Each message must carry JSON text in obj; a parse failure or an absent obj is caught and
     * only logged.
     */
    private Handler handler  = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                EventCityInfo stockInfo = gson.fromJson(msg.obj.toString(), EventCityInfo.class);
                cityS = stockInfo.getData();
                // cityId is compared as its decimal int text against each entry's city id string.
                // Every match overwrites mCityInfo, so the last match wins. If nothing matches,
                // mCityInfo keeps its earlier value and the stock label stays as it was.
                for (int i = 0; i < cityS.size(); i++) {
                    if (cityId != null && (cityId.intValue() + "").equals(cityS.get(i).getCityId())) {
                        mCityInfo = cityS.get(i);
                    }
                }
                if (mCityInfo != null) {
                    tvStock.setText(mCityInfo.getStock() + "吨");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing; only result code 5 reads the picked product.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == 5) {
            productId = data.getStringExtra("productId");
            // The picked product's premium replaces the one from the order info, and the amounts
            // are recomputed at once below.
            premium = BigDecimal.valueOf(data.getDoubleExtra("premium", 0));
            totalNum = data.getIntExtra("totalNum", 0);
            productName = data.getStringExtra("productName");
            productType = data.getStringExtra("productType");

            tvProductInfo.setText(productName);
            initAmount();
        }
    }

    @Override
    public void showMessage(String msg) {
        ShowToast.showTips(msg, ProductSeckill.this);
    }

    @Override
    public void handleResponse(Object data, String title) {
        // Responses are told apart by their title string, and an empty title is ignored.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (title.equals("买钢信息")) {
            // Each field is overwritten only when the response carries a value, so absent parts
            // keep their zero defaults. These updates do not call initAmount, so the shown amounts
            // change only on the next quantity edit or product pick.
            mGoodValueInfo = gson.fromJson((String) data, GoodValueInfo.class);
            if (mGoodValueInfo == null) {
                return;
            }
            if (mGoodValueInfo.getUsableBalance() != null) {
                tvBalance.setText("（可用:￥" + Utils.formatStringNodot(mGoodValueInfo.getUsableBalance()) + "）");
            }
            if (mGoodValueInfo.getUsableCredit() != null) {
                tvCredit.setText("（可用:￥" + Utils.formatStringNodot(mGoodValueInfo.getUsableCredit()) + "）");
            }
            if (!TextUtils.isEmpty(mGoodValueInfo.getLowestPremium())) {
                premium = new BigDecimal(mGoodValueInfo.getLowestPremium());
            }
            if (mGoodValueInfo.getSeckill() != null) {
                if (mGoodValueInfo.getSeckill().getConcession() != null) {
                    concession = mGoodValueInfo.getSeckill().getConcession();
                }
                if (mGoodValueInfo.getSeckill().getLastPrice() != null) {
                    benchmarkPrice = "" + mGoodValueInfo.getSeckill().getLastPrice();
                }
                if (mGoodValueInfo.getSeckill().getSeckillBasic() != null) {
                    basic = mGoodValueInfo.getSeckill().getSeckillBasic();
                }
            }
            if (!TextUtils.isEmpty(mGoodValueInfo.getLowestPremium())) {
                premium = new BigDecimal(mGoodValueInfo.getLowestPremium());
            }
        } else if (title.equals("秒钢")) {
            // A success response hands the city id to GoodsOverBooking and closes this screen.
            Intent intent = new Intent(this, GoodsOverBooking.class);
            intent.putExtra("isEvent", true);
            intent.putExtra("cityId", cityId);
            startActivity(intent);
            finish();
        }
    }

    @OnClick({R.id.base_back, 2131231002, 2131231470, 2131231027, 2131231051, 2131231439})
    @Override
    public void onViewClicked(View view) {
        // Most cases ignore a tap that AntiShakeUtils reports as invalid, while the two payment
        // rows switch at once.
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                finish();
                break;
            case R.id.iv_tips:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                dialogTips();
                break;
            case R.id.tv_contract:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // The page to show is passed through WebPathHelper's static fields, which are set
                // just before the activity starts.
                WebPathHelper.title = "合同预览";
                WebPathHelper.path = "https://www.shop.example" + SysConfig.instantagreement;
                WebPathHelper.content = "";
                Intent intent = new Intent(this, WebPathHelper.class);
                startActivity(intent);
                break;
            case R.id.tv_product_info:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                intent = new Intent(this, ProductPick.class);
                intent.putExtra("productId", productId);
                intent.putExtra("productType", productType);
                // Request code 1 is not checked on return; onActivityResult goes by the result
                // code alone.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_credit:
                payMethod = "CREDIT";
                initPayMethod();
                break;
            case R.id.ll_balance:
                payMethod = "BALANCE";
                initPayMethod();
                break;
            case R.id.tv_trade_rule:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                WebPathHelper.title = "交易规则";
                WebPathHelper.path = "https://www.shop.example" + SysConfig.customerTradingrules;
                WebPathHelper.content = "";
                intent = new Intent(this, WebPathHelper.class);
                startActivity(intent);
                break;
            case R.id.tv_next:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // The presenter gets the raw quantity text and the matched city info, which stays
                // null until a stock message matches cityId.
                sckillPresenter.checkSeckill(benchmarkPrice, etQuantity.getText().toString(), totalNum, fee, productId, productType, payMethod, mCityInfo);
                break;
        }

    }

    /**
     * City stock entries from the latest stock message; created in initData and replaced by the
     * handler.
     */
    private List<EventCityInfo.CityInfo> cityS;

    @Override
    public void dialogTips() {
        // Lists each price part that initAmount uses, so the user can check the unit price; the
        // dialog is built anew on every tap.
        final Dialog dialog = new Dialog(this, R.style.MyDialogDesign);
        dialog.setCancelable(true);
        View dialogView = View.inflate(this, R.layout.dialog_fund_detail, null);

        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvBenchmarkContent = dialogView.findViewById(R.id.tv_benchmark_content);
        TextView tvBenchmarkPrice = dialogView.findViewById(R.id.tv_benchmark_price);
        TextView tvPremium = dialogView.findViewById(R.id.tv_premium);
        TextView tvBasis = dialogView.findViewById(R.id.tv_basis);
        TextView tvFee = dialogView.findViewById(R.id.tv_fee);
        TextView tvConcession = dialogView.findViewById(R.id.tv_concession);
        TextView tvBalanceContent = dialogView.findViewById(R.id.tv_balance_content);

        tvBenchmarkContent.setText("收盘价");
        tvBenchmarkPrice.setText(Utils.formatStringNodot(benchmarkPrice));
        tvPremium.setText(Utils.formatStringNodot(premium));
        tvBasis.setText(Utils.formatStringNodot(basic));
        tvFee.setText(Utils.formatStringNodot(fee));
        tvConcession.setText(Utils.formatStringNodot(concession));
        tvBalanceContent.setText("合同单价=(收盘价+基差+升贴水-调整值)");

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogView);
        dialog.show();
    }

    @Override
    protected int getLayout() {
        return R.layout.product_seckill;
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
