/*
 * Shows one product passed in the launching Intent and runs a buy flow through the presenter.
 * onCreate binds the views and fills the detail fields from the BasisGoodsInfo extra. Tapping
 * tv_next asks the presenter for order parameters; handleResponse named "买钢信息" stores the
 * GoodValueInfo and fee, dims the window and opens a bottom popup where price, quantity and pay
 * method are edited. The buy button sends them to checkBuy, dialogSure asks the user to confirm
 * before postBuy, and a "下单" response closes the popup and moves to GoodsOverBooking. The popup
 * reads mGoodValueInfo and fee, so it must only be opened after that first response has set them.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.BasisGoodsInfo;
import icl.com.xmmg.entity.GoodValueInfo;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.ProductDetailContract;
import icl.com.xmmg.mvp.presenter.ProductDetailPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.GlideUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductDetail extends BaseActivity implements ProductDetailContract,ProductDetailContract.IView,View.OnClickListener{
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_steel)
    ImageView ivSteel;
    @BindView(R.id.tv_product_info)
    TextView tvProductInfo;
    @BindView(R.id.iv_crop_photo)
    ImageView ivCropPhoto;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_istail)
    TextView tvIstail;
    @BindView(R.id.tv_bill_date)
    TextView tvBillDate;
    @BindView(R.id.tv_store)
    TextView tvStore;
    private PopupWindow mPopWindow;
    private BasisGoodsInfo basisGoodsInfo;
    private TextView tvPopInfo,tvBuy;
    private ImageView ivPriceReduce,ivPriceAdd,ivNumberReduce,ivNumberAdd;
    private EditText etBasePrice,etNumber;
    private LinearLayout llBalance,llCredit;
    private ImageView ivBalance, ivCredit;
    private TextView tvBalance,tvCredit;
    private String payMethod;
    private TextView tvAmount, tvPrice, tvStock;



    /**
     * Binding must run before initData, because initData writes into the bound TextViews and
     * ImageView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("商品信息", R.color.bar_bg);
        initData();
    }


    /**
     * The presenter is also kept in a typed field so onClick, onViewClicked and dialogSure can
     * call ProductDetailPresenter methods that IPresenter does not declare.
     */
    @Override
    protected IPresenter<BaseView> createPresent() {
        productDetailPresenter = new ProductDetailPresenter(this);
        return productDetailPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.product_detail;
    }
    ProductDetailPresenter productDetailPresenter;

    private Gson gson;
    /**
     * Every text field falls back to "--" when the extra's value is empty, and nothing is filled
     * when the extra is missing. The popup-related state (pay method, productInfo,
     * productInfoList) is reset here, so a CREDIT selection is the default each time the screen is
     * created.
     */
    public void initData() {
        gson = new Gson();
        payMethod = "CREDIT";
        productInfo = new ProductInfo();
        productInfoList = new ArrayList<>();
        Utils.initTextMedium(tvProductInfo);
        basisGoodsInfo = (BasisGoodsInfo) getIntent().getSerializableExtra("basisGoodsInfo");
        if (basisGoodsInfo != null){
            tvCompany.setText(!TextUtils.isEmpty(basisGoodsInfo.getCompany())?basisGoodsInfo.getCompany():"--");
            tvProductInfo.setText(!TextUtils.isEmpty(basisGoodsInfo.getAttribute())?basisGoodsInfo.getAttribute():"--");
            tvType.setText(!TextUtils.isEmpty(basisGoodsInfo.getType())?basisGoodsInfo.getType():"--");
            tvModel.setText(!TextUtils.isEmpty(basisGoodsInfo.getModel())?basisGoodsInfo.getModel():"--");
            tvSpecification.setText(!TextUtils.isEmpty(basisGoodsInfo.getSpecification())?basisGoodsInfo.getSpecification():"--");
            tvBrand.setText(!TextUtils.isEmpty(basisGoodsInfo.getBrand())?basisGoodsInfo.getBrand():"--");
            tvStore.setText(!TextUtils.isEmpty(basisGoodsInfo.getStroe())?basisGoodsInfo.getStroe():"--");
            if (basisGoodsInfo.isTail())
                tvIstail.setText("接受尾货");
            else
                tvIstail.setText("不接受尾货");
            // The bill-date row is hidden when there is no invoice time, but its text is still
            // set, with "-" as the placeholder, so showing it later would read "-号开票".
            if (!TextUtils.isEmpty(basisGoodsInfo.getInvoiceRecordTime())){
               tvBillDate.setVisibility(View.VISIBLE);
            }else {
                tvBillDate.setVisibility(View.GONE);
            }
            tvBillDate.setText((!TextUtils.isEmpty(basisGoodsInfo.getInvoiceRecordTime())?basisGoodsInfo.getInvoiceRecordTime():"-")+"号开票");
            // Both branches pass the same placeholder resource and corner size; only the image URL
            // differs.
            if (!TextUtils.isEmpty(basisGoodsInfo.getAvatar())){
                GlideUtils.LoadCornerImage(this,basisGoodsInfo.getAvatar(),R.mipmap.basismall_default,5,ivCropPhoto);
            }else {
                GlideUtils.LoadCornerImage(this,"",R.mipmap.basismall_default,5,ivCropPhoto);
            }
        }
    }

    /**
     * Exactly one of the two icons gets selector_yes, driven by payMethod; a value other than
     * "BALANCE" or "CREDIT" leaves both icons as they were.
     */
    public void initPayMethod(){
        if (payMethod.equals("BALANCE")){
            ivBalance.setBackgroundResource(R.drawable.selector_yes);
            ivCredit.setBackgroundResource(R.drawable.selector_no);
        }
        else if (payMethod.equals("CREDIT")){
            ivBalance.setBackgroundResource(R.drawable.selector_no);
            ivCredit.setBackgroundResource(R.drawable.selector_yes);
        }
    }

    /**
     * Shared by the price and quantity fields, so editing either one recomputes the unit price and
     * the total from both current values.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (TextUtils.isEmpty(etBasePrice.getText().toString()))
                return;
        }

        // Text that is empty or not an integer counts as 0. The unit price comes from
        // Utils.initBasisAmount applied to the goods' basis and fee plus the entered price,
        // truncated to int. The total is that unit price times the quantity; for example, a unit
        // price of 4000 and a quantity of 20 show ¥80000. The method reads fee, so fee must be set
        // before either field changes.
        @Override
        public void afterTextChanged(Editable s) {
            try {
                price = Integer.parseInt(etBasePrice.getText().toString());
            }catch (Exception ex){
                price = 0;
            }

            try {
                quantity = Integer.parseInt(etNumber.getText().toString());
            }catch (Exception ex){
                quantity = 0;
            }

            if (basisGoodsInfo != null) {

                basisAmount = Utils.initBasisAmount(basisGoodsInfo.getBasis(), fee.add(new BigDecimal(price)).toString()).intValue();
                tvPrice.setText(Html.fromHtml("(单价:<font color='#f63d40'>" + (basisAmount != null ? basisAmount : 0) + "</font>)"));
                tvAmount.setText("\u00A5" + (basisAmount != null ? new BigDecimal(basisAmount).multiply(new BigDecimal(quantity)) : 0));
            }
        }
    };
    /**
     * Price and quantity are shared between the watcher and the plus/minus buttons, and both
     * re-parse the fields before using them.
     */
    private Integer price, quantity;
    private Integer basisAmount;
    private BigDecimal fee;
    private GoodValueInfo mGoodValueInfo;
    /**
     * The first call builds the popup, finds its views and shows it. Later calls toggle it: if it
     * is showing they dismiss it, otherwise they refresh its data through initPopData and show it
     * again.
     */
    private void showPopupWindow() {
        if (mPopWindow == null) {
            final View contentView = LayoutInflater.from(this).inflate(R.layout.pop_place_order, null);
            mPopWindow = new PopupWindow(contentView);
            tvPopInfo = contentView.findViewById(R.id.tv_pop_info);
            tvBuy = contentView.findViewById(R.id.tv_buy);
            tvAmount = contentView.findViewById(R.id.tv_amount);
            tvPrice = contentView.findViewById(R.id.tv_price);
            tvStock = contentView.findViewById(R.id.tv_stock);
            ivNumberReduce = contentView.findViewById(R.id.iv_number_reduce);
            etNumber = contentView.findViewById(R.id.et_number);
            ivNumberAdd = contentView.findViewById(R.id.iv_number_add);
            ivPriceReduce = contentView.findViewById(R.id.iv_price_reduce);
            etBasePrice = contentView.findViewById(R.id.et_base_price);
            ivPriceAdd = contentView.findViewById(R.id.iv_price_add);
            tvBalance = contentView.findViewById(R.id.tv_balance);
            ivBalance = contentView.findViewById(R.id.iv_balance);
            llBalance = contentView.findViewById(R.id.ll_balance);
            tvCredit = contentView.findViewById(R.id.tv_credit);
            ivCredit = contentView.findViewById(R.id.iv_credit);
            llCredit = contentView.findViewById(R.id.ll_credit);
            // The watchers are attached before initPopData, so the base price that initPopData
            // fills in already triggers the first price and total calculation.
            etBasePrice.addTextChangedListener(watcher);
            etNumber.addTextChangedListener(watcher);
            initPopData();
            ivNumberReduce.setOnClickListener(this);
            ivNumberAdd.setOnClickListener(this);
            ivPriceReduce.setOnClickListener(this);
            ivPriceAdd.setOnClickListener(this);
            llBalance.setOnClickListener(this);
            llCredit.setOnClickListener(this);
            tvBuy.setOnClickListener(this);
            mPopWindow.setContentView(contentView);
            mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            //设置SelectPicPopupWindow弹出窗体可获取焦点
            mPopWindow.setFocusable(true);
            mPopWindow.setAnimationStyle(R.style.AppTheme);
            //实例化一个ColorDrawable颜色为全透明
            ColorDrawable dw = new ColorDrawable(0x00000000);
            //设置SelectPicPopupWindow弹出窗体的背景
            mPopWindow.setBackgroundDrawable(dw);
            // This call replaces the AppTheme animation style set a few lines above, so AnimBottom
            // is the style in effect.
            mPopWindow.setAnimationStyle(R.style.AnimBottom);
            mPopWindow.showAtLocation((View) findViewById(R.id.tv_next), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            /**
             * 设置popupwindow显示的位置，根据parent
             * 参数1 parent  参照物
             * 参数2 gravity  popupwindow的重心 底部居中
             * 参数3 x偏移
             * 参数4 y偏移
             */

            // 点击弹窗内容区域以上的位置时关闭弹窗
            contentView.setOnTouchListener(new View.OnTouchListener() {

                // An ACTION_UP above the top of pop_layout counts as a tap outside the panel and
                // closes the popup. Returning true consumes every touch that reaches the content
                // view.
                public boolean onTouch(View v, MotionEvent event) {
                    int height = contentView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            bgAlpha(1.0f);
                            mPopWindow.dismiss();
                        }
                    }
                    return true;
                }
            });
            // Restores full window opacity however the popup is closed, because handleResponse
            // dims the window to 0.5 before opening it.
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
        } else {
            if (mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            } else {
                initPopData();
                mPopWindow.setAnimationStyle(R.style.AnimBottom);
                mPopWindow.showAtLocation((View) findViewById(R.id.tv_next), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        }

    }

    /**
     * Dereferences mGoodValueInfo without a null check, so it depends on handleResponse having
     * stored a non-null value. The base price is filled with the last price from
     * Constant.mBourseInfo, truncated by intValue (3725.6 becomes "3725"), which fires the
     * watcher.
     */
    private void initPopData() {
        initPayMethod();
        if (basisGoodsInfo != null) {
            tvStock.setText("库存" + (basisGoodsInfo.getStock() != null ? basisGoodsInfo.getStock().toString() : "--") + "吨");
            tvPopInfo.setText(!TextUtils.isEmpty(basisGoodsInfo.getAttribute()) ? basisGoodsInfo.getAttribute() : "--");
        }
        if (mGoodValueInfo.getUsableBalance() != null)
            tvBalance.setText("（可用:" + "\uFFE5" + Utils.formatStringNodot(mGoodValueInfo.getUsableBalance()) + "）");
        if (mGoodValueInfo.getTemporaryCredit() != null)
            tvCredit.setText("（可用:" + "\uFFE5" + Utils.formatStringNodot(mGoodValueInfo.getTemporaryCredit()) + "）");
        if (Constant.mBourseInfo != null && Constant.mBourseInfo.getLast() != null) {
            etBasePrice.setText("" + Constant.mBourseInfo.getLast().intValue());
        }
    }

    /**
     * Sets the activity window's own alpha, not the popup's. FLAG_DIM_BEHIND is added on every
     * call, including the call that restores alpha to 1.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Each button writes new text into its field, and the watcher then recomputes the unit
        // price and the total, so the handlers never update the totals themselves. Clicks that
        // AntiShakeUtils.isInvalidClick rejects are ignored.
        switch (v.getId()) {
            case R.id.iv_number_add:
                if (AntiShakeUtils.isInvalidClick(v,500))
                    return;
                // An empty quantity starts at 10. Otherwise non-numeric text counts as 0 and the
                // value steps up by 10, so 25 becomes 35 and "abc" becomes 10.
                if (TextUtils.isEmpty(etNumber.getText().toString())) {
                    etNumber.setText("10");
                    return;
                }

                try {
                    quantity = Integer.parseInt(etNumber.getText().toString());
                }catch (Exception ex){
                    quantity = 0;
                }
                quantity += 10;
                etNumber.setText(quantity.toString());
                break;
            case R.id.iv_number_reduce:
                if (AntiShakeUtils.isInvalidClick(v,200))
                    return;

                try {
                    quantity = Integer.parseInt(etNumber.getText().toString());
                }catch (Exception ex){
                    quantity = 0;
                }
                // Steps down by 10, never below 0, only while the parsed value is above 0. An
                // empty field counts as 0 and does nothing.
                if (quantity <= 0)
                    return;
                quantity = Math.max(0, quantity - 10);
                etNumber.setText(quantity.toString());
                break;
            case R.id.iv_price_add:
                if (AntiShakeUtils.isInvalidClick(v,200))
                    return;
                // An empty price starts at 1. Otherwise the value rises by 1, and non-numeric text
                // becomes 1.
                if (TextUtils.isEmpty(etBasePrice.getText().toString())) {
                    etBasePrice.setText("1");
                    return;
                }

                try {
                    price = Integer.parseInt(etBasePrice.getText().toString());
                }catch (Exception ex){
                    price = 0;
                }
                price ++;
                etBasePrice.setText(price.toString());
                break;
            case R.id.iv_price_reduce:
                if (AntiShakeUtils.isInvalidClick(v,200))
                    return;
                try {
                    price = Integer.parseInt(etBasePrice.getText().toString());
                }catch (Exception ex){
                    price = 0;
                }
                // Only a parsed value of exactly 0, which includes empty or non-numeric text,
                // stops the decrement.
                if (price == 0)
                    return;
                price --;
                etBasePrice.setText(price.toString());
                break;
            case R.id.ll_balance:
                if (AntiShakeUtils.isInvalidClick(v,300))
                    return;
                payMethod = "BALANCE";
                initPayMethod();
                break;
            case R.id.ll_credit:
                if (AntiShakeUtils.isInvalidClick(v,300))
                    return;
                payMethod = "CREDIT";
                initPayMethod();
                break;
            case R.id.tv_buy:
                //etBasePrice中的内容是价格
                productInfo.setNumber(etNumber.getText().toString());
                productInfo.setStock(basisGoodsInfo.getStock() != null ? basisGoodsInfo.getStock().toString() : null);
                productInfo.setProductId(basisGoodsInfo.getId());//商品id
                productInfoList.clear();
                productInfoList.add(productInfo);
                productDetailPresenter.checkBuy(etBasePrice.getText().toString(), productInfoList, "false", payMethod,basisGoodsInfo.getSupplierId());
                break;
        }
    }
    private ProductInfo productInfo;
    private List<ProductInfo> productInfoList;

    /**
     * Wired through the generated binding class. tv_next only starts the flow; the popup opens
     * when the presenter's response comes back to handleResponse.
     */
    @OnClick({R.id.base_back,R.id.tv_next})
    @Override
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
                productDetailPresenter.getOrderParam();
                break;
        }
    }

    /**
     * The dialog cannot be dismissed with Back, so the user must choose. Cancel only closes it,
     * while OK closes it and forwards the unchanged param map to postBuy, with a 2000 ms guard on
     * repeated taps.
     */
    @Override
    public void dialogSure(final Map<String,String> param) {
        final Dialog dialog = new Dialog(this, R.style.MyDialogDesign);
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_login, null);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnOk = view.findViewById(R.id.btn_ok);
        TextView tvDefaultTitle = view.findViewById(R.id.tv_default_title);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvDefaultTitle.setText("确认下单");
        tvName.setText("订单成交后不能取消或退订\n确认下单吗？");
        btnOk.setText("确定");
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v,2000))
                    return;
                dialog.dismiss();
                productDetailPresenter.postBuy(param);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void showMessage(String msg) {
        ShowToast.showTips(msg,this);
    }

    /**
     * Dispatches on the response name: an empty or unrecognised name does nothing. "买钢信息" parses
     * the JSON string into mGoodValueInfo, defaults a missing fee to zero and opens the popup.
     * "下单" closes the popup and replaces this screen with GoodsOverBooking.
     */
    @Override
    public void handleResponse(Object response, String name) {
        if (TextUtils.isEmpty(name)){
            return;
        }else if (name.equals("买钢信息")){
            // Fee and mGoodValueInfo must be set before showPopupWindow, because initPopData and
            // the watcher read them during that call.
            mGoodValueInfo = gson.fromJson((String)response, GoodValueInfo.class);
            if (mGoodValueInfo == null)
                return;
            if (mGoodValueInfo.getFee() != null)
                fee = mGoodValueInfo.getFee();
            else
                fee = BigDecimal.ZERO;
            bgAlpha(0.5f);
            showPopupWindow();
        }else if (name.equals("下单")){
            bgAlpha(1f);
            // This branch dereferences mPopWindow, so it relies on the popup having been created
            // by the earlier "买钢信息" response.
            mPopWindow.dismiss();
            Intent intent = new Intent(ProductDetail.this,GoodsOverBooking.class);
            intent.putExtra("type",1);
            intent.putExtra("isEvent",false);
            intent.putExtra("supplierId",Long.parseLong("-100"));
            startActivity(intent);
            finish();
        }
    }
}
