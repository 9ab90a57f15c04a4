/*
 * Runs an instant-pickup order form: the user gathers up to four products, enters a base price,
 * chooses a pay method and a signing mode, then submits through ProductPlaceOrderPresenter.
 * initData reads the intent extras, sets defaults, wires the list adapter and asks the presenter
 * for order parameters; an Id other than -1 puts the screen in edit mode and also loads the stored
 * order. Replies come back through handleResponse, keyed by an event string. Products return from
 * ProductPick in onActivityResult, and procudtPosition decides whether a result replaces a row or
 * is appended. Row deletes and quantity changes reach the activity through handler, and every
 * change ends in initAmount, which recomputes the contract total.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.ProductPlaceAdapter;
import icl.com.xmmg.base.AppManager;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.GoodValueInfo;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.ProductPlaceOrderContract;
import icl.com.xmmg.mvp.presenter.ProductPlaceOrderPresenter;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.ui.WebPathHelper;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.SoftHideKeyBoardUtil;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.weigth.DividerItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 即时拿货 下单页面
 */

public class ProductPlaceOrder extends BaseActivity implements ProductPlaceOrderContract, ProductPlaceOrderContract.IView {
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.et_base_price)
    EditText etBasePrice;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_contract_sum)
    TextView tvContractSum;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.iv_credit)
    ImageView ivCredit;
    @BindView(R.id.ll_credit)
    LinearLayout llCredit;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_product_line)
    TextView tvProductLine;
    @BindView(R.id.tv_trade_rule)
    TextView tvTradeRule;
    @BindView(R.id.ll_agrement)
    LinearLayout llAgrement;

    /**
     * Kept with its concrete type, set in createPresent, so calls such as checkBuy,
     * getOrdersDetail and postBuy need no cast.
     */
    ProductPlaceOrderPresenter placeOrderPresenter;

    /**
     * payMethod holds "BALANCE" or "CREDIT" and directSign holds "true" or "false" as strings;
     * initPayMethod, initSignWay and the contract-preview click compare against exactly these
     * values.
     */
    private String payMethod, directSign;//支付方式 是否直签
    private BigDecimal fee;//手续费
    private int basic;//基差
    /**
     * Both use -1 as "not given": Id -1 means a new order rather than an edit, and supplierId -1
     * keeps the extra off the ProductPick intent.
     */
    private Long supplierId, Id;
    private String supplierName;//店铺名称
    /**
     * Rebuilt from productList before each ProductPick launch, so the picker gets the product ids
     * already in the order.
     */
    private ArrayList<String> productIds;
    private ProductPlaceAdapter productPlaceAdapter;
    private Gson gson = new Gson();
    private List<ProductInfo> productList;//商品集合
    private GoodValueInfo mGoodValueInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initData();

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
    protected IPresenter<BaseView> createPresent() {
        placeOrderPresenter = new ProductPlaceOrderPresenter(this);
        return placeOrderPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.product_place_order;
    }

    public void initData() {
        // Stays zero until the parameter reply supplies a fee, so any total computed before then
        // leaves the fee out.
        fee = new BigDecimal(0);//手续费
        directSign = "false";//签约方式
        payMethod = "CREDIT";//支付方式 默认授信
        cbAgreement.setChecked(true);
        // Reset here, so the check below always takes the append branch and an intent-supplied
        // product starts with quantity 1.
        procudtPosition = -1;

        Id = getIntent().getLongExtra("id",-1l);
        basic = getIntent().getIntExtra("basic", 0);
        supplierId = getIntent().getLongExtra("supplierId", -1l);
        supplierName = getIntent().getStringExtra("supplierName");

        SoftHideKeyBoardUtil.assistActivity(this);//键盘弹起页面往上顶
        productList = new ArrayList<>();
        productIds = new ArrayList<>();
        etBasePrice.addTextChangedListener(watcher);
        if (!TextUtils.isEmpty(supplierName)) {
            initTitle(supplierName, R.color.bar_bg);
        } else {
            initTitle("即时拿货", R.color.bar_bg);
        }
        initPayMethod();
        initSignWay();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvProducts.setLayoutManager(linearLayoutManager);
        productPlaceAdapter = new ProductPlaceAdapter(this, handler);
        rvProducts.addItemDecoration(new DividerItemDecoration(this, null, 2));
        rvProducts.setAdapter(productPlaceAdapter);
        // A product passed in by the opening screen becomes the first row of the list.
        ProductInfo productInfo2 = (ProductInfo) getIntent().getSerializableExtra("productInfo");
        if (productInfo2 != null) {
            if (procudtPosition != -1) {
                productInfo2.setNumber(productList.get(procudtPosition).getNumber());
                productList.set(procudtPosition, productInfo2);
            } else {
                productInfo2.setNumber("1");
                productList.add(productInfo2);
            }
            productPlaceAdapter.loadData(productList);
        }

        productPlaceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ProductPlaceOrder.this, ProductPick.class);
                // Sends both the tapped row's id and the full id list, and remembers the row
                // index, so the result in onActivityResult replaces this row and keeps its
                // quantity.
                intent.putExtra("productId", productList.get(position).getProductId());
                productIds.clear();
                for (int i = 0; i < productList.size(); i++) {
                    productIds.add(productList.get(i).getProductId());
                }
                procudtPosition = position;

                intent.putExtra("isModify", true);
                intent.putExtra("currentId", productList.get(position).getProductId());
                intent.putStringArrayListExtra("productIds", productIds);
                if(supplierId!=-1l){
                    intent.putExtra("supplierId",supplierId);
                }
                startActivityForResult(intent, 1);

            }
        });
        // Always fetches the parameters; the reply comes back as the "买钢信息" event and fills the
        // fee, the available amounts and the base price.
        placeOrderPresenter.getOrderParam();
        // In edit mode the stored order is loaded as well ("订单详情" event), and the submit button is
        // relabelled to confirm the change.
        if(Id!=-1l){
            placeOrderPresenter.getOrdersDetail(Id);
            tvNext.setText("确认修改");
        }

    }

    /**
     * Highlights whichever of the platform and store buttons matches directSign and sets the
     * matching contract-preview label; any value other than "false" counts as store signing.
     */
    public void initSignWay() {
        if (directSign.equals("false")) {
            tvPlatform.setBackgroundResource(R.drawable.btn_conner_10);
            tvPlatform.setTextColor(getResources().getColor(R.color.purewhite));
            tvStore.setBackgroundResource(R.drawable.btn_conner_10_gray);
            tvStore.setTextColor(getResources().getColor(R.color.text_san));
            tvContract.setText("《平台签合同预览》");
        } else {
            tvStore.setBackgroundResource(R.drawable.btn_conner_10);
            tvStore.setTextColor(getResources().getColor(R.color.purewhite));
            tvPlatform.setBackgroundResource(R.drawable.btn_conner_10_gray);
            tvPlatform.setTextColor(getResources().getColor(R.color.text_san));
            tvContract.setText("《商家签合同预览》");
        }
    }

    /**
     * Marks the selected pay-method icon; a value that is neither "BALANCE" nor "CREDIT" leaves
     * both icons as they were.
     */
    public void initPayMethod() {
        if (payMethod.equals("BALANCE")) {
            ivBalance.setBackgroundResource(R.drawable.selector_yes);
            ivCredit.setBackgroundResource(R.drawable.selector_no);
        } else if (payMethod.equals("CREDIT")) {
            ivBalance.setBackgroundResource(R.drawable.selector_no);
            ivCredit.setBackgroundResource(R.drawable.selector_yes);
        }
    }

    /**
     * Total = sum over rows of Utils.initProductAmount(basic, quantity, basePrice, fee, row),
     * shown without decimals; the adapter gets the same price inputs so every row can redraw its
     * own amount.
     */
    private void initAmount() {
        BigDecimal basePrice = new BigDecimal(0);//基价
        BigDecimal sum = new BigDecimal(0);//总金额
        try {
            // Empty or non-numeric input throws, and the empty catch leaves basePrice at 0, so the
            // total is then computed from a zero base price instead of failing.
            basePrice = new BigDecimal(etBasePrice.getText().toString());
        } catch (Exception e) {
        }
        productPlaceAdapter.updatePrice(basic, basePrice, fee);
        for (int i = 0; i < productList.size(); i++) {
            sum = sum.add(Utils.initProductAmount(basic, productList.get(i).getNumber(), basePrice, fee, productList.get(i)));
            // Passes a payload of 1 so the adapter can redraw a row's amount without rebinding the
            // whole row.
            productPlaceAdapter.notifyItemChanged(i, 1);
        }
        tvContractSum.setText("￥"+Utils.formatStringNodot(sum));
        // The null check runs only after the loop above has already read productList; the divider
        // line shows only when at least one product is present.
        if (productList == null) {
            tvProductLine.setVisibility(View.GONE);
        } else if (productList.size() == 0) {
            tvProductLine.setVisibility(View.GONE);
        } else {
            tvProductLine.setVisibility(View.VISIBLE);

        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recalculates only when the text is exactly four characters: typing "3850" updates
            // the total, while "385" or "38500" do not. setText in handleResponse also passes
            // through here.
            if (s.toString().length() == 4) {
                initAmount();
            }
        }
    };

    /**
     * Index of the row being replaced by the pending ProductPick result, or -1 when the result
     * should be appended; set by row taps and the add button.
     */
    private int procudtPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the list unchanged.
        if (resultCode == RESULT_CANCELED){
            return;
        }
        //成功接收其他页面传递的数据
        if (resultCode == 5) {
            // requestCode is not checked, so any result with code 5 is treated as a product pick;
            // a replacement takes over the old row's quantity, and a new row starts at "1".
            ProductInfo productInfo2 = (ProductInfo) data.getSerializableExtra("productInfo");
            if (procudtPosition != -1) {
                productInfo2.setNumber(productList.get(procudtPosition).getNumber());
                productList.set(procudtPosition, productInfo2);
            } else {
                productInfo2.setNumber("1");
                productList.add(productInfo2);
            }
            productPlaceAdapter.loadData(productList);
            initAmount();
        }
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);

    }

    @Override
    public void handleResponse(Object response, String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // Parameter reply: fee and the available balance and credit are applied only when present,
        // and the base price is preset from the latest value in Constant.mBourseInfo, truncated to
        // an int.
        if (event.equals("买钢信息")) {
            mGoodValueInfo = gson.fromJson((String) response, GoodValueInfo.class);
            if (mGoodValueInfo == null) {
                return;
            }
            if(mGoodValueInfo.getFee() !=null) {
                fee = mGoodValueInfo.getFee();//手续费
            }
            if (mGoodValueInfo.getUsableBalance() != null) {
                tvBalance.setText("（可用:￥" +Utils.formatStringNodot( mGoodValueInfo.getUsableBalance()) + "）");
            }
            if (mGoodValueInfo.getTemporaryCredit() != null) {
                tvCredit.setText("（可用:￥" + Utils.formatStringNodot(mGoodValueInfo.getTemporaryCredit() )+"）");
            }
            if(Constant.mBourseInfo!=null){
                if( Constant.mBourseInfo.getLast()!=null){
                    etBasePrice.setText(""+Constant.mBourseInfo.getLast().intValue());
                }
            }
        }else if(event.equals("订单详情")){
            // Edit-mode reply: basis, supplier and pay method are taken from the order when
            // present, and the order's product list replaces productList outright. directSign is
            // not read here, so initSignWay only redraws the current choice.
            OrderRowInfo orderRowInfo= gson.fromJson((String)response,OrderRowInfo.class);
            if(orderRowInfo.getCurrentBasis()!=null){
                basic=orderRowInfo.getCurrentBasis().intValue();
            }
            if(orderRowInfo.getSupplierId()!=null){
                supplierId=orderRowInfo.getSupplierId();
            }
            if(!TextUtils.isEmpty(orderRowInfo.getPayMethod())){
                payMethod=orderRowInfo.getPayMethod();
                initPayMethod();
            }
            if(orderRowInfo.getProductList()!=null){
                productList=orderRowInfo.getProductList();
                productPlaceAdapter.loadData(productList);
            }
            initSignWay();
            initAmount();

        }else if(event.equals("下单")){
            // An edit closes this screen after a toast. A new order opens GoodsOverBooking with
            // the basis and supplier, then closes both ProductSearch and this activity.
            if(Id!=-1l){
                ShowToast.showTips("修改成功", Constant.nowContext);
                finish();
            }else {
                Intent intent = new Intent(this, GoodsOverBooking.class);
                intent.putExtra("basic", basic);
                intent.putExtra("type", 1);
                intent.putExtra("isEvent", false);
                intent.putExtra("supplierId", supplierId);
                intent.putExtra("supplierName", supplierName);
                startActivity(intent);
                AppManager.getAppManager().finishActivity(ProductSearch.class);
                finish();
            }
        }
    }

    @Override
    @OnClick({R.id.base_back, R.id.ll_add, R.id.ll_balance, R.id.ll_credit, R.id.tv_trade_rule, R.id.cb_agreement, R.id.tv_store, R.id.tv_platform, R.id.tv_contract, R.id.tv_agreement, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                finish();
                break;
            case R.id.ll_add:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                // Caps the order at four products; the picker is not opened once that count is
                // reached.
                if (productList.size() == 4) {
                    ShowToast.showTips("您最多可以选择四种商品。", Constant.nowContext);
                    return;
                }
                // -1 tells onActivityResult to append the picked product instead of replacing one.
                procudtPosition = -1;
                Intent intent = new Intent(this, ProductPick.class);
                productIds.clear();
                for (int i = 0; i < productList.size(); i++) {
                    productIds.add(productList.get(i).getProductId());
                }
                intent.putStringArrayListExtra("productIds", productIds);
                if(supplierId!=-1l){
                    intent.putExtra("supplierId",supplierId);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_balance:
                // Pay-method and signing taps use isInvalidClick with a 300 argument; the other
                // guarded taps use the single-argument form.
                if (AntiShakeUtils.isInvalidClick(view, 300)) return;
                payMethod = "BALANCE";
                initPayMethod();
                break;
            case R.id.ll_credit:
                if (AntiShakeUtils.isInvalidClick(view, 300)) return;
                payMethod = "CREDIT";
                initPayMethod();
                break;
            case R.id.cb_agreement:
                break;
            // Tapping the agreement text flips the checkbox, so the text works as a second toggle
            // for it.
            case R.id.tv_agreement:
                if (cbAgreement.isChecked()) {
                    cbAgreement.setChecked(false);
                } else {
                    cbAgreement.setChecked(true);
                }
                break;
            case R.id.tv_contract:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                WebPathHelper.title = "合同预览";
                // The preview page is chosen by signing mode: store signing opens the direct-sign
                // agreement, and platform signing opens the platform agreement.
                if(directSign.equals("true")){
                    WebPathHelper.path = "https://www.trade.example" + SysConfig.instantagreement; //直签协议
                }else {
                    WebPathHelper.path = "https://www.trade.example" + SysConfig.instantxmdgagreement; //平台直签协议
                }
                WebPathHelper.content = "";
                startActivity(new Intent(this, WebPathHelper.class));
                break;
            case R.id.tv_store:
                if (AntiShakeUtils.isInvalidClick(view,300)) return;
                directSign = "true";
                initSignWay();
                break;
            case R.id.tv_platform:
                if (AntiShakeUtils.isInvalidClick(view,300)) return;
                directSign = "false";
                initSignWay();

                break;
            case R.id.tv_next:
                if (AntiShakeUtils.isInvalidClick(view)) return;

               // Passes the raw form state, including the unparsed base price text and Id, to the
               // presenter, which does the checking; nothing is validated on this side.
               placeOrderPresenter.checkBuy(cbAgreement.isChecked(),etBasePrice.getText().toString(),productList,directSign,payMethod,supplierId,Id);


                break;

            case R.id.tv_trade_rule:
                if (AntiShakeUtils.isInvalidClick(view)) return;
                WebPathHelper.title = "交易规则";
                WebPathHelper.path = "https://www.trade.example" + SysConfig.customerTradingrules;
                WebPathHelper.content = "";
                startActivity(new Intent(ProductPlaceOrder.this, WebPathHelper.class));
                break;
        }
    }



    /**
     * Receives row events from ProductPlaceAdapter, which was given this handler in initData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://删除按钮被点击。
                    // what 1 is a delete: obj is the row index, and the cast to int selects
                    // List.remove(int), so removal is by position and not by object.
                    int pInte = (int) msg.obj;
                    productList.remove(pInte);
                    productPlaceAdapter.loadData(productList);
                    initAmount();
                    break;
                case 2:
                    // what 2 is a quantity change: obj is the row index and arg1 the new quantity,
                    // stored as a string because ProductInfo keeps quantities as strings.
                    ProductInfo productInfo = productList.get((int) msg.obj);
                    productInfo.setNumber(msg.arg1 + "");
                    productList.set((int) msg.obj, productInfo);
                    initAmount();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void dialogSure(Map<String, String> map) {
        final Dialog dialog = new Dialog(this, R.style.MyDialogDesign);
        dialog.setCancelable(false);
        View contentView = View.inflate(this, R.layout.dialog_login, null);
        Button mCancel = contentView.findViewById(R.id.btn_cancel);
        Button mOk = contentView.findViewById(R.id.btn_ok);
        TextView tvTitle = contentView.findViewById(R.id.tv_default_title);
        TextView tvContent = contentView.findViewById(R.id.tv_name);
        tvTitle.setText("确认下单");
        tvContent.setText("订单成交后不能取消或退订\n确认下单吗？");
        mOk.setText("确定");
        mCancel.setText("取消");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that isInvalidClick rejects with the 2000 argument returns before
                // dismissing, so the dialog stays open and nothing is posted.
                if (AntiShakeUtils.isInvalidClick(view, 2000)) return;
                dialog.dismiss();
                placeOrderPresenter.postBuy(map);
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }
}
