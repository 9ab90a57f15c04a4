/*
 * Runs an order form for a timed sale, paid from balance or from temporary credit. At start it
 * fetches order parameters: usable balance and credit, concession, last price, basis and lowest
 * premium. The user picks a product through ProductPick and chooses a payment source, and the form
 * posts the order. The contract unit price is recomputed from those parts whenever the quantity
 * text changes or a product comes back. City stock arrives as JSON through a Handler that the
 * activity registers on the application object while it is in front, and submit checks it again.
 * Both network replies go through handleResponse, which branches on an operation label; a
 * successful order opens GoodsOverBooking and closes this form.
 */
package icl.com.xmmg.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import icl.com.xmmg.R;
import icl.com.xmmg.base.BaseActivity;
import icl.com.xmmg.base.MyApplication;
import icl.com.xmmg.entity.EventCityInfo;
import icl.com.xmmg.entity.GoodValueInfo;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.mvp.ui.activity.GoodsOverBooking;
import icl.com.xmmg.mvp.ui.activity.ProductPick;
import icl.com.xmmg.net.DialogCallback;
import icl.com.xmmg.net.HttpErrorCallback;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodPickEvent extends BaseActivity implements View.OnClickListener {

    private TextView tv_stock,tv_product_info,tv_benchmarkPrice,tv_basis,tv_rise_premium,tv_benefit;
    private EditText et_num,et_contract_price,et_contract_sum;
    private LinearLayout ll_balance,ll_temCredit;
    private TextView tv_balance_content,tv_balance,tv_temCredit_content,tv_temCredit,tv_rules,tv_contract;
    private ImageView iv_balance,iv_temCredit;
    private ColorStateList captionColor;
    private Button btn_next;
    private Gson gson = new Gson();
    private String productId,productName,productType;
    /**
     * amountType 1 selects balance payment and any other value selects credit. totalNum is the
     * product's total quantity returned by ProductPick and is the upper bound for the order
     * number.
     */
    private int amountType,totalNum;
    /**
     * Price parts are per ton. unitAmount = benchmarkPrice + basic + premium - benefit, and
     * orderAmount = unitAmount × quantity.
     */
    private BigDecimal unitAmount,orderAmount,premium,basic,benchmarkPrice,benefit;
    /**
     * Read from the launching intent, and -1 when the extra is missing.
     */
    private Long cityId;
    private GoodValueInfo mGoodValueInfo;
    private int stock;
    private List<EventCityInfo.CityInfo> cityS;
    /**
     * The last city entry whose id matched cityId. It keeps its earlier value when a later push
     * contains no match.
     */
    private EventCityInfo.CityInfo mCityInfo;
    /**
     * Reused for every order post and cleared before it is refilled.
     */
    private Map param = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_pickup_event);
        setTitle("熊猫秒钢");
        setBack();
        initView();

        ((MyApplication)getApplication()).setStockHandler(handler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MyApplication)getApplication()).setStockHandler(handler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((MyApplication)getApplication()).setStockHandler(null);
    }

    private void initView() {
        productType = "selfSupport";
        tv_stock = findViewById(R.id.tv_stock);
        tv_product_info = findViewById(R.id.tv_product_info);
        tv_benchmarkPrice = findViewById(R.id.tv_benchmarkPrice);
        tv_basis = findViewById(R.id.tv_basis);
        tv_rise_premium = findViewById(R.id.tv_rise_premium);
        tv_benefit = findViewById(R.id.tv_benefit);
        et_num = findViewById(R.id.et_num);
        et_contract_price = findViewById(R.id.et_contract_price);
        et_contract_sum = findViewById(R.id.et_contract_sum);
        ll_balance = findViewById(R.id.ll_balance);
        ll_temCredit = findViewById(R.id.ll_temCredit);
        tv_balance_content = findViewById(R.id.tv_balance_content);
        tv_balance = findViewById(R.id.tv_balance);
        tv_temCredit_content = findViewById(R.id.tv_temCredit_content);
        tv_temCredit = findViewById(R.id.tv_temCredit);
        iv_balance = findViewById(R.id.iv_balance);
        iv_temCredit = findViewById(R.id.iv_temCredit);
        btn_next = findViewById(R.id.btn_next);
        tv_rules = findViewById(R.id.tv_rules);
        tv_contract = findViewById(R.id.tv_contract);
        et_num.addTextChangedListener(watcher);
        tv_product_info.setOnClickListener(this);
        tv_rules.setOnClickListener(this);
        tv_contract.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        ll_temCredit.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        // Every price part starts at zero, so initAmount can compute before the server values or a
        // product arrive.
        premium = new BigDecimal(0);
        unitAmount = new BigDecimal(0);
        cityId = getIntent().getLongExtra("cityId",-1);
        basic = new BigDecimal(0);
        benchmarkPrice = new BigDecimal(0);
        benefit = new BigDecimal(0);
        amountType = 1;
        productId = "";
        cityS = new ArrayList<>();
        // Keeps the caption's default colors so initAmountType can restore them on the card that
        // is selected again.
        captionColor = tv_balance_content.getTextColors();
        initAmountType();
        // The card highlight is painted first. The server call then fills the balance, credit and
        // price parts asynchronously.
        getOrderParam();
    }

    /**
     * Recomputes the unit price from the current parts and multiplies it by the typed quantity.
     * For example, benchmark 4000, basis 50, premium 30 and benefit 20 give 4060; quantity "20"
     * gives 81200. Text starting with "0" leaves both fields unchanged, though unitAmount is still
     * updated. Text that does not parse, including empty text, counts as 0, so the sum shows 0.
     */
    private void initAmount() {
        unitAmount = benchmarkPrice.add(basic).add(premium).subtract(benefit);
        BigDecimal num = new BigDecimal(0);
        // An empty string does not start with "0", so it reaches the parse below and falls back to
        // 0.
        if (!et_num.getText().toString().startsWith("0")) {
            try {
                num = new BigDecimal(et_num.getText().toString());
            } catch (Exception e) {
                num = new BigDecimal(0);
            }
            orderAmount = unitAmount.multiply(num);
            et_contract_price.setText("￥" + Utils.formatStringNodot(unitAmount));
            et_contract_sum.setText("￥" + Utils.formatStringNodot(orderAmount));
        }
    }

    /**
     * Only afterTextChanged acts; every quantity edit recalculates the contract fields.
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

    /**
     * Paints the selected payment card with an orange border, the default caption color, the
     * main-color amount and a visible check icon. The other card gets a gray border, text_liu
     * colors and an invisible icon, which keeps its layout space.
     */
    private void initAmountType() {
        if (amountType == 1) {
            ll_balance.setBackground(getResources().getDrawable(R.drawable.corner_orange_outer_four));
            tv_balance_content.setTextColor(captionColor);
            tv_balance.setTextColor(getResources().getColor(R.color.main_color));
            iv_balance.setVisibility(View.VISIBLE);
            ll_temCredit.setBackground(getResources().getDrawable(R.drawable.corner_gray_outer_four));
            tv_temCredit_content.setTextColor(getResources().getColor(R.color.text_liu));
            tv_temCredit.setTextColor(getResources().getColor(R.color.text_liu));
            iv_temCredit.setVisibility(View.INVISIBLE);
        } else {
            ll_temCredit.setBackground(getResources().getDrawable(R.drawable.corner_orange_outer_four));
            tv_temCredit_content.setTextColor(captionColor);
            tv_temCredit.setTextColor(getResources().getColor(R.color.main_color));
            iv_temCredit.setVisibility(View.VISIBLE);
            ll_balance.setBackground(getResources().getDrawable(R.drawable.corner_gray_outer_four));
            tv_balance_content.setTextColor(getResources().getColor(R.color.text_liu));
            tv_balance.setTextColor(getResources().getColor(R.color.text_liu));
            iv_balance.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every case first drops repeated taps through AntiShakeUtils. The next button uses a
        // 5-second window so one order cannot be posted twice in quick succession.
        switch (v.getId()) {
            case R.id.tv_product_info:
                //商品信息
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                Intent intent1 = new Intent(this, ProductPick.class);
                intent1.putExtra("productId",productId);
                intent1.putExtra("productType",productType);
                intent1.putExtra("cityId",cityId);
                // Request code 1. The picked product comes back in onActivityResult with result
                // code 5.
                startActivityForResult(intent1, 1);
                break;
            case R.id.ll_balance:
                //余额支付
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                amountType = 1;
                initAmountType();
                break;
            case R.id.ll_temCredit:
                //临时额度支付
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                amountType = 2;
                initAmountType();
                break;
            case R.id.tv_rules:
                //交易规则
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // WebPathHelper reads its title, path and content from static fields, so they must
                // be set before the activity starts.
                WebPathHelper.title = "交易规则";
                WebPathHelper.path = "https://shop.example" + SysConfig.customerTradingrules;
                WebPathHelper.content = "";
                startActivity(new Intent(this, WebPathHelper.class));
                break;
            case R.id.tv_contract:
                //合同预览
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                WebPathHelper.title = "合同预览";
                WebPathHelper.path = "https://shop.example" + SysConfig.instantagreement;
                WebPathHelper.content = "";
                startActivity(new Intent(this, WebPathHelper.class));
                break;
            case R.id.btn_next:
                // 下一步
                if (AntiShakeUtils.isInvalidClick(v, 5 * 1000)) {
                    return;
                }
                // Checks run in this order: parameters loaded, sale open, product chosen, quantity
                // present, no leading zero, integer, multiple of 10, at most totalNum, city stock
                // known, stock not zero, at most stock. For example, "25" fails the multiple-of-10
                // check, and "30" fails when totalNum is 20.
                if (mGoodValueInfo == null) {
                    return;
                }
                if (mGoodValueInfo.getSeckill() == null) {
                    ShowToast.showTips("活动暂未开启", this);
                    return;
                }
                if (TextUtils.isEmpty(productId)) {
                    ShowToast.showTips("请选择商品", this);
                    return;
                }
                if (TextUtils.isEmpty(et_num.getText().toString())) {
                    ShowToast.showTips("请输入购买数量", this);
                    return;
                }
                // Rejects "0" as well as padded values such as "010".
                if (et_num.getText().toString().startsWith("0")) {
                    ShowToast.showTips("请输入正确的购买数量", this);
                    return;
                }

                Integer num;
                try {
                    num = Integer.parseInt(et_num.getText().toString());
                } catch (Exception e) {
                    ShowToast.showTips("请输入正确的购买数量", this);
                    return;
                }
                if (num % 10 != 0) {
                    ShowToast.showTips("请输入正确的购买数量！", this);
                    return;
                }

                if (num > totalNum) {
                    ShowToast.showTips("请输入正确的购买数量！(10的倍数且不大于库存" + totalNum + ")", this);
                    return;
                }

                // Until a stock push has matched this city, the button does nothing and shows no
                // message.
                if(mCityInfo == null){
                    return;
                }
                // If the stock string is not a number, the exception is swallowed and the order
                // proceeds without the stock checks.
                try {
                    stock = Integer.parseInt(mCityInfo.getStock());
                    if (stock == 0) {
                        ShowToast.showTips("抱歉，活动库存已被抢空！", this);
                        return;
                    }
                    if (num > stock) {
                        ShowToast.showTips("请输入正确的商品需求量！", this);
                        return;
                    }
                } catch (Exception e) {

                }
                // All values are sent as strings. Price parts are sent through intValue, which
                // drops the fraction, so a premium of 30.7 is sent as "30".
                param.clear();
                param.put("delayed", "false");
                param.put("cityId", cityId + "");
                param.put("productId", productId);
                param.put("buyState", "H");
                param.put("number", num + "");
                param.put("benchmarkPrice", benchmarkPrice.intValue() + "");
                param.put("basis", basic.intValue() + "");
                param.put("premium", premium.intValue() + "");
                param.put("fee", "0");
                param.put("deductionAmount", "0");

                if (amountType == 1) {
                    param.put("payMethod", "BALANCE");
                } else {
                    param.put("payMethod", "CREDIT");
                }
                postSeckill();
                break;
        }
    }

    /**
     * A cancelled pick changes nothing. Result code 5 carries the chosen product, and data is read
     * without a null check there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == 5) {
            productName = data.getStringExtra("productName");
            productId = data.getStringExtra("productId");
            productType = data.getStringExtra("productType");
            // The picked product's premium replaces the lowest premium loaded from the server.
            premium = BigDecimal.valueOf(data.getDoubleExtra("premium", 0));
            totalNum = data.getIntExtra("totalNum",0);
            tv_rise_premium.setText(premium.intValue() + "");
            tv_product_info.setText(productName);
            initAmount();
        }
    }

    /**
     * 购钢参数
     */
    public void getOrderParam() {
        // The request is tagged with this activity. The reply is parsed by handleResponse under
        // the parameter label.
        GetRequest getRequest = OkGo.get(SysConfig.getURL("customer/orders/order-params")).tag(this);
        getRequest.execute(new DialogCallback(this) {
            @Override
            public void onSuccess(Response response) {
                handleResponse(response, "买钢参数");
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        });
    }


    /**
     * 调整值下单
     */
    public void postSeckill() {
        // Sends the form values from param as request parameters. Only btn_next calls this, after
        // it has filled param.
        PostRequest postRrequest = OkGo.post(SysConfig.getURL("customer/seckill")).tag(this);
        postRrequest.params(param);
        postRrequest.execute(new DialogCallback(this) {
            @Override
            public void onSuccess(Response response) {
                handleResponse(response, "调整值下单");
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                HttpErrorCallback.handleError(response);
            }
        });
    }

    /**
     * Parses the body into ReturnInfo, and code 0 means success. The inner data is serialized back
     * to JSON and then parsed into the target type for the label. When the data is absent the JSON
     * is "", for which Gson returns null, so mGoodValueInfo stays null and submit is blocked. Any
     * other code is passed to HttpErrorCallbackShow.
     */
    protected <T> void handleResponse(Response response, String operation) {
        ReturnInfo mReturnInfo = gson.fromJson(response.body().toString(), ReturnInfo.class);
        if (mReturnInfo.getCode() == 0) {
            String data = "";
            if (mReturnInfo.getData() != null) {
                data = gson.toJson(mReturnInfo.getData().getData()).toString();
            }
            if (operation.equals("买钢参数")) {
                mGoodValueInfo = gson.fromJson(data, GoodValueInfo.class);
                if (mGoodValueInfo != null) {
                    if (mGoodValueInfo.getUsableBalance() != null) {
                        tv_balance.setText(Utils.formatStringNodot(mGoodValueInfo.getUsableBalance()));
                    }
                    if (mGoodValueInfo.getUsableCredit() != null) {
                        tv_temCredit.setText(Utils.formatStringNodot(mGoodValueInfo.getUsableCredit()));
                    }
                    // Each server value replaces its zero default only when present. The contract
                    // fields are not recomputed here; they refresh on the next quantity edit or
                    // product pick.
                    if (mGoodValueInfo.getSeckill() != null) {
                        if (mGoodValueInfo.getSeckill().getConcession() != null) {
                            tv_benefit.setText(mGoodValueInfo.getSeckill().getConcession().intValue() + "元/吨");
                            benefit = mGoodValueInfo.getSeckill().getConcession();
                        }

                        if (mGoodValueInfo.getSeckill().getLastPrice() != null) {
                            tv_benchmarkPrice.setText(mGoodValueInfo.getSeckill().getLastPrice().intValue() + "元/吨");
                            benchmarkPrice = mGoodValueInfo.getSeckill().getLastPrice();
                        }

                        if (mGoodValueInfo.getSeckill().getSeckillBasic() != null) {
                            tv_basis.setText(mGoodValueInfo.getSeckill().getSeckillBasic().intValue() + "元/吨");
                            basic = mGoodValueInfo.getSeckill().getSeckillBasic();
                        }
                    }
                    if (!TextUtils.isEmpty(mGoodValueInfo.getLowestPremium())) {
                        // Parsed from a string and shown at full precision, while the other parts
                        // are shown through intValue.
                        premium = new BigDecimal(mGoodValueInfo.getLowestPremium());
                        tv_rise_premium.setText(premium + "");
                    }
                }
            } else if (operation.equals("调整值下单")) {
                Intent intent = new Intent(this, GoodsOverBooking.class);
                intent.putExtra("isEvent",true);
                intent.putExtra("cityId",cityId);
                startActivity(intent);
                // The form finishes after opening the booking screen, so going back does not
                // return to a submitted form.
                finish();
            }
        } else {
            HttpErrorCallbackShow.handleError(mReturnInfo);
        }
    }

    /**
     * msg.obj is the JSON text of the city list. A city matches when its id string equals cityId's
     * int value as text; for example, cityId 12 matches "12". If several cities match, the last
     * one wins. Parse errors are printed and the message is otherwise ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                EventCityInfo mEventCityInfo = gson.fromJson(msg.obj.toString(), EventCityInfo.class);
                cityS = mEventCityInfo.getData();
                for (int i = 0; i < cityS.size(); i++) {
                    if (cityId != null && (cityId.intValue() + "").equals(cityS.get(i).getCityId())) {
                        mCityInfo = cityS.get(i);
                    }
                }
                if (mCityInfo != null) {
                    tv_stock.setText(mCityInfo.getStock() + "吨");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
