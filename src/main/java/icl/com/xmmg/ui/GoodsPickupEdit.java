/*
 * An Android screen for placing a goods order, or editing one, in one of three modes chosen by the
 * "type" extra: 1, 2 or 3. An "id" extra other than -1 switches it to edit mode. On create it
 * reads the extras, wires the views and requests the order parameters. Their response fills
 * mGoodValueInfo and, in edit mode, triggers a second request whose order details prefill the
 * form. Text watchers, the insurance switch, the insurance grid and the product picker result all
 * recompute prices through initAmount, which reads the shared fields basic, premium, concession
 * and insurances. On submit, getCheck validates the form and fills the shared param map, which
 * instantBuy posts or instantUpdate patches; handleResponse routes every reply by a request tag.
 */
package icl.com.xmmg.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.SupportValueAdapter;
import icl.com.xmmg.base.BaseActivity;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.GoodValueInfo;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.entity.SupportValueInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.ui.activity.GoodsOverBooking;
import icl.com.xmmg.mvp.ui.activity.ProductPick;
import icl.com.xmmg.net.DialogCallback;
import icl.com.xmmg.net.HttpErrorCallback;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.SoftHideKeyBoardUtil;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品拿货
 */
public class GoodsPickupEdit extends BaseActivity implements View.OnClickListener {
        /**
         * Input fields of the form. initAmount also writes into et_contract_price, et_contract_sum
         * and et_advance_payment, so those three serve as computed outputs rather than user input.
         */
        private EditText et_quantity, et_base_price, et_contract_price, et_contract_sum, et_advance_payment, et_deduction, et_deduction_integral;
        /**
         * Labels of the form. Two of them are read back as request values: getCheck sends the text
         * of tv_rise_premium as "premium" and the text of tv_service_charge as "fee". Whatever is
         * written into those labels is therefore what the server receives.
         */
        private TextView tv_variety, tv_basis, tv_delay_content, tv_rise_premium, tv_service_charge, tv_overbooking, tv_deduction_integral, tv_balance, tv_temCredit, tv_pay_amount, tv_concession, tv_agree, tv_agreement, tv_authorization;
        /**
         * ll_balance and ll_temCredit form a two-way payment choice, and initAmountType restyles
         * them. ll_deduction_integral stays hidden until the order parameters say points deduction
         * is enabled and some points are usable.
         */
        private LinearLayout ll_variety, ll_advance_payment, ll_deduction_integral, ll_balance, ll_temCredit, ll_creditcard;
        private ImageView iv_arrow_variety, iv_balance, iv_temCredit;
        /**
         * Order parameters parsed from the 详情 reply. getCheck returns false while this is null,
         * and initAmount and initIntegral return early. Nothing can be computed or submitted until
         * getOrderParam has succeeded.
         */
        private GoodValueInfo mGoodValueInfo;
        private RecyclerView rc_category;
        private CheckBox cb_agreement;
        private Switch sw_insurance;
        /**
         * unitAmount and preunitAmount are the per-ton contract price and the per-ton advance
         * payment. orderAmount and preAmount are those two values times the quantity. premium is
         * added to the per-ton price and concession is subtracted. initView starts all of them at
         * zero, so arithmetic never meets a null.
         */
        private BigDecimal preunitAmount, premium, preAmount, unitAmount, orderAmount, concession;
        /**
         * basic is the per-ton basis added to the unit price. It comes from the "basic" extra
         * (default 0) or from the loaded order. currentSupport is the index of the chosen
         * insurance in insurances and stays null until an item is picked.
         */
        private Integer basic, currentSupport;
        /**
         * Each of these three fields uses -1 as "absent", matching the getLongExtra defaults. ID
         * other than -1 means edit mode. supplierId other than -1 hides the credit card area and
         * switches insurance off.
         */
        private Long cityId,ID,supplierId;
        private String supplierName;
        /**
         * type selects the mode: 1, 2 or 3, or -1 when the extra is missing. amountType 1 means
         * pay from balance and is sent as payMethod BALANCE; any other value is sent as CREDIT.
         */
        private int type, amountType;
        /**
         * getCheck compares the quantity with this stock limit only when creating an order (ID ==
         * -1). The limit is set by the product picker result or by the loaded order.
         */
        private int totalNum;//总库存量
        /**
         * The shared request map. getCheck clears and refills it, and initAmount also writes the
         * integral keys into it. instantBuy and instantUpdate send whatever it holds, so getCheck
         * has to run just before either one is called.
         */
        private Map param = new HashMap();
        /**
         * Insurance options shown in the grid. After a 详情 reply with a non-empty list, this field
         * points to the same list object as mGoodValueInfo.getInsurances(), so price updates made
         * through one reference are seen through the other.
         */
        private List<SupportValueInfo> insurances;//选择的基本险种
        private SupportValueAdapter supportValueAdapter;
        /**
         * productId stays empty until a product is chosen or an order is loaded. getCheck rejects
         * an empty value for every type except 2. productType starts as "selfSupport" and is
         * passed to ProductPick.
         */
        private String productId, productType, productName;

        /**
         * Attached only to et_deduction_integral. After each change it runs initIntegral, which
         * warns about the points limits and then recomputes the totals.
         */
        private TextWatcher watcherIntegral = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                        initIntegral();
                }
        };
        /**
         * Attached to the quantity, base price and deduction fields. It recomputes all amounts
         * after every change, including the setText calls made in handleResponse.
         */
        private TextWatcher watcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                        initAmount();
                }
        };

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // ADJUST_RESIZE lets the form shrink while the keyboard is open, and STATE_HIDDEN
                // keeps the keyboard closed when the screen first appears.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                setContentView(R.layout.goods_pickup_edit);
                setBack();
                // initView does all of the setup and ends by starting the first network request.
                initView();
        }

        private void initView() {
                Drawable radio = getResources().getDrawable(R.drawable.radio);
                radio.setBounds(40, 40, 0, 0);

                // The zero defaults let initAmount add and subtract before any reply has arrived,
                // without a null BigDecimal.
                concession = new BigDecimal(0);
                totalNum = 0;
                amountType = 1;
                productId = "";
                // A missing "type" extra gives -1, which matches none of the modes. The else
                // branch below then hides the advance payment row and leaves the title unchanged.
                type = getIntent().getIntExtra("type", -1);
                ID = getIntent().getLongExtra("id", -1);
                cityId = getIntent().getLongExtra("cityId", -1);
                basic = getIntent().getIntExtra("basic", 0);
                supplierId = getIntent().getLongExtra("supplierId", -1);
                supplierName = getIntent().getStringExtra("supplierName");
                preunitAmount = new BigDecimal(0);
                premium = new BigDecimal(0);
                preAmount = new BigDecimal(0);
                unitAmount = new BigDecimal(0);
                orderAmount = new BigDecimal(0);
                insurances = new ArrayList<>();
                // Default product type passed to ProductPick before any product has been picked.
                productType = "selfSupport";
                tv_basis = findViewById(R.id.tv_basis);
                tv_rise_premium = findViewById(R.id.tv_rise_premium);
                tv_service_charge = findViewById(R.id.tv_service_charge);
                tv_deduction_integral = findViewById(R.id.tv_deduction_integral);
                tv_pay_amount = findViewById(R.id.tv_pay_amount);
                tv_concession = findViewById(R.id.tv_concession);
                tv_agree = findViewById(R.id.tv_agree);
                tv_agreement = findViewById(R.id.tv_agreement);
                tv_authorization = findViewById(R.id.tv_authorization);
                tv_overbooking = findViewById(R.id.tv_overbooking);
                tv_agree.setOnClickListener(this);
                tv_agreement.setOnClickListener(this);
                tv_authorization.setOnClickListener(this);

                iv_arrow_variety = findViewById(R.id.iv_arrow_variety);
                ll_variety = findViewById(R.id.ll_variety);
                tv_variety = findViewById(R.id.tv_variety);
                ll_variety.setOnClickListener(this);
                ll_advance_payment = findViewById(R.id.ll_advance_payment);
                tv_delay_content = findViewById(R.id.tv_delay_content);
                et_quantity = findViewById(R.id.et_quantity);
                et_base_price = findViewById(R.id.et_base_price);
                et_contract_price = findViewById(R.id.et_contract_price);
                et_contract_sum = findViewById(R.id.et_contract_sum);
                et_advance_payment = findViewById(R.id.et_advance_payment);
                et_deduction = findViewById(R.id.et_deduction);
                et_deduction_integral = findViewById(R.id.et_deduction_integral);
                ll_deduction_integral = findViewById(R.id.ll_deduction_integral);
                ll_deduction_integral.setVisibility(View.GONE);
                ll_balance = findViewById(R.id.ll_balance);
                ll_temCredit = findViewById(R.id.ll_temCredit);
                tv_balance = findViewById(R.id.tv_balance);
                tv_temCredit = findViewById(R.id.tv_temCredit);
                iv_balance = findViewById(R.id.iv_balance);
                iv_temCredit = findViewById(R.id.iv_temCredit);
                ll_balance.setOnClickListener(this);
                ll_temCredit.setOnClickListener(this);
                cb_agreement = findViewById(R.id.cb_agreement);
                ll_creditcard = findViewById(R.id.ll_creditcard);
                sw_insurance = findViewById(R.id.sw_insurance);
                // Turning insurance on or off shows or hides the grid and recomputes the totals,
                // because a selected insurance price is added to both per-ton amounts. The
                // listener uses rc_category, which is only assigned further down, and the switch
                // is not toggled before that assignment.
                sw_insurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if ((buttonView == sw_insurance) && isChecked) {
                                        rc_category.setVisibility(View.VISIBLE);
                                        initAmount();
                                } else if ((buttonView == sw_insurance) && !isChecked) {
                                        rc_category.setVisibility(View.GONE);
                                        initAmount();
                                }
                        }
                });
                tv_overbooking = findViewById(R.id.tv_overbooking);
                tv_overbooking.setOnClickListener(this);


                rc_category = findViewById(R.id.rc_category);
                // The insurance options are laid out in a two-column grid.
                GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
                rc_category.setLayoutManager(mGridLayoutManager);
                supportValueAdapter = new SupportValueAdapter(this);
                rc_category.setAdapter(supportValueAdapter);
                // A tap marks the item in the adapter and stores its position. initAmount later
                // uses that position to read the price from mGoodValueInfo.getInsurances(), and
                // getCheck uses it to read the id and period from insurances.
                supportValueAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                                supportValueAdapter.setcheck(position);
                                currentSupport = position;
                                initAmount();
                        }
                });
                SoftHideKeyBoardUtil.assistActivity(this);

                // For supplier orders the credit card area and the insurance grid are hidden and
                // the switch is turned off. getCheck therefore sends no insurance fields for these
                // orders unless the switch is turned on again.
                if (supplierId !=-1) {
                        ll_creditcard.setVisibility(View.GONE);
                        rc_category.setVisibility(View.GONE);
                        sw_insurance.setChecked(false);
                }

                // The basis is shown in yuan per ton.
                tv_basis.setText(basic + "元/吨");
                // The base price is prefilled with the latest quote, truncated to an int, for
                // example 4100.6 becomes "4100". This happens before the watchers are attached, so
                // this setText does not call initAmount. It would return early anyway, since
                // mGoodValueInfo is still null.
                if (Constant.mBourseInfo != null && Constant.mBourseInfo.getLast() != null) {
                        et_base_price.setText("" + Constant.mBourseInfo.getLast().intValue());
                }
                et_quantity.addTextChangedListener(watcher);
                et_base_price.addTextChangedListener(watcher);
                et_deduction.addTextChangedListener(watcher);
                // The points field has its own watcher, so a points edit goes through
                // initIntegral's limit warnings before the totals are recomputed.
                et_deduction_integral.addTextChangedListener(watcherIntegral);

                // In edit mode the submit button gets a different label. onClick then sends the
                // form with instantUpdate instead of instantBuy.
                if(ID != -1){
                        tv_overbooking.setText("确认修改");
                }

                // Type 2 fixes premium at "0" and shows a fixed all-generic product description.
                // It swaps the arrow for a tips icon because the variety row then opens
                // GoodsTypePick with canChoose false rather than the product picker.
                if(type == 2){
                        setTitle("延时拿货");
                        tv_delay_content.setVisibility(View.VISIBLE);
                        ll_advance_payment.setVisibility(View.VISIBLE);


                        tv_rise_premium.setText("0");
                        iv_arrow_variety.setImageDrawable(getResources().getDrawable(R.mipmap.tips));
                        tv_variety.setText("通用品种-通用材质-通用规格-通用品牌-通用仓库");
                }else{
                        ll_advance_payment.setVisibility(View.GONE);
                        tv_delay_content.setVisibility(View.GONE);


                        // Type 1 uses the supplier name as the title when one was passed. Type 3
                        // shows the advance payment row, which the else branch above had just
                        // hidden.
                        if(type == 1){
                                if(!TextUtils.isEmpty(supplierName)){
                                        setTitle(supplierName);
                                }else{
                                        setTitle("即时拿货");
                                }
                        }else if(type == 3){
                                setTitle("延时点价");
                                ll_advance_payment.setVisibility(View.VISIBLE);
                        }

                        iv_arrow_variety.setImageDrawable(getResources().getDrawable(R.mipmap.arrow_right_gray));
                }


                // This has to run after every view is bound, because its reply writes into them.
                // In edit mode the reply then calls getProduct, so the order details are applied
                // only after mGoodValueInfo exists, which the 订单详情 branch depends on.
                getOrderParam();

        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onClick(View v) {
                // Each branch that sends a request or changes a selection first returns early when
                // AntiShakeUtils.isInvalidClick reports the tap as invalid. The submit branch
                // passes 3000 as a second argument.
                switch (v.getId()) {
                        case R.id.ll_variety:
                                if (AntiShakeUtils.isInvalidClick(v)) {
                                        return;
                                }
                                // Type 2 opens GoodsTypePick and expects no result. The other
                                // types open ProductPick with request code 1, and its reply comes
                                // back through onActivityResult as result code 5.
                                if(type==2){
                                        Intent intent = new Intent(GoodsPickupEdit.this, GoodsTypePick.class);
                                        intent.putExtra("canChoose", false);
                                        intent.putExtra("type", type);
                                        intent.putExtra("cityId", cityId);
                                        startActivity(intent);
                                }else{
                                        Intent intent = new Intent(GoodsPickupEdit.this, ProductPick.class);
                                        intent.putExtra("productId", productId);
                                        intent.putExtra("productType", productType);
                                        // The supplier filter is added only when a supplier id was
                                        // given, so ProductPick gets no "supplierId" extra
                                        // otherwise.
                                        if(supplierId != -1){
                                                intent.putExtra("supplierId", supplierId);
                                        }
                                        startActivityForResult(intent, 1);
                                }
                                break;
                        case R.id.ll_balance:
                                if (AntiShakeUtils.isInvalidClick(v)) {
                                        return;
                                }
                                // Selecting balance sets amountType to 1, and initAmountType
                                // restyles both options. getCheck turns this choice into
                                // payMethod.
                                amountType = 1;
                                initAmountType();
                                break;
                        case R.id.ll_temCredit:
                                if (AntiShakeUtils.isInvalidClick(v)) {
                                        return;
                                }
                                amountType = 2;
                                initAmountType();
                                break;
                        case R.id.cb_agreement:
                                if (cb_agreement.isChecked()) {
                                        ShowToast.showTips("同意协议", this);
                                } else {
                                        ShowToast.showTips("不同意协议", this);
                                }
                                break;
                        // getCheck(true) validates the form and fills param using the
                        // "insuranceId" key. Edit mode patches the order at once, type 2 posts at
                        // once, and the other types first show a confirmation dialog whose OK
                        // button posts.
                        case R.id.tv_overbooking:
                                if (AntiShakeUtils.isInvalidClick(v, 3000)) {
                                        return;
                                }
                                if (getCheck(true)) {
                                        if(ID != -1){
                                                instantUpdate();
                                        }else{
                                                if(type == 2){
                                                        instantBuy();
                                                }else{
                                                        dialogBuySure();//弹框通知二次确认
                                                }
                                        }
                                }
                                break;
                        case R.id.tv_agreement:
                                // WebPathHelper's static title, path and content are assigned
                                // before the activity is started. The path is a fixed base address
                                // followed by a SysConfig value.
                                WebPathHelper.title = "交易规则";
                                WebPathHelper.path = "https://www.trade.example" + SysConfig.customerTradingrules;
                                WebPathHelper.content = "";
                                startActivity(new Intent(GoodsPickupEdit.this, WebPathHelper.class));
                                break;
                        case R.id.tv_authorization:
                                WebPathHelper.title = "合同预览";
                                // The contract preview opens the delayed agreement for type 2 and
                                // the instant agreement for every other type.
                                if (type == 2) {
                                        WebPathHelper.path = "https://www.trade.example" + SysConfig.delayedagreement;
                                } else {
                                        WebPathHelper.path = "https://www.trade.example" + SysConfig.instantagreement;
                                }
                                WebPathHelper.content = "";
                                startActivity(new Intent(GoodsPickupEdit.this, WebPathHelper.class));
                                break;
                        // Tapping the agreement text toggles the checkbox. getCheck refuses to
                        // submit while it is unchecked.
                        case R.id.tv_agree:
                                if (cb_agreement.isChecked()) {
                                        cb_agreement.setChecked(false);
                                } else {
                                        cb_agreement.setChecked(true);
                                }
                                break;
                }
        }

        /**
         * 二次确认弹框
         */
        public void dialogBuySure() {
                // The dialog cannot be cancelled, so only its two buttons close it.
                final Dialog dialog = new Dialog(this, R.style.MyDialogDesign);
                dialog.setCancelable(false);
                View view = View.inflate(this, R.layout.dialog_login, null);
                Button btn_cancel = view.findViewById(R.id.btn_cancel);
                Button btn_ok = view.findViewById(R.id.btn_ok);
                TextView tv_default_title = view.findViewById(R.id.tv_default_title);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_default_title.setText("确认下单");
                tv_name.setText("订单成交后不能取消或退订\n确认下单吗？");
                btn_ok.setText("确定");
                btn_cancel.setText("取消");
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dialog.dismiss();
                        }
                });
                btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The OK tap passes 5000 to the invalid-tap check. It then
                                // dismisses the dialog and posts the param map that getCheck
                                // filled just before the dialog opened.
                                if (AntiShakeUtils.isInvalidClick(v, 5000)) {
                                        return;
                                }
                                dialog.dismiss();
                                instantBuy();
                        }
                });
                dialog.setContentView(view);
                dialog.show();
        }

        /**
         * Highlights the chosen payment option and dims the other one. The hidden check icon uses
         * INVISIBLE rather than GONE, so the layout does not shift. Only the styling changes here;
         * the caller sets amountType.
         */
        private void initAmountType() {
                if (amountType == 1) {
                        ll_balance.setBackground(getResources().getDrawable(R.drawable.corner_orange_outer_four));
                        tv_balance.setTextColor(getResources().getColor(R.color.main_color));
                        iv_balance.setVisibility(View.VISIBLE);
                        ll_temCredit.setBackground(getResources().getDrawable(R.drawable.corner_gray_outer_four));
                        tv_temCredit.setTextColor(getResources().getColor(R.color.text_liu));
                        iv_temCredit.setVisibility(View.INVISIBLE);
                } else {
                        ll_temCredit.setBackground(getResources().getDrawable(R.drawable.corner_orange_outer_four));
                        tv_temCredit.setTextColor(getResources().getColor(R.color.main_color));
                        iv_temCredit.setVisibility(View.VISIBLE);
                        ll_balance.setBackground(getResources().getDrawable(R.drawable.corner_gray_outer_four));
                        tv_balance.setTextColor(getResources().getColor(R.color.text_liu));
                        iv_balance.setVisibility(View.INVISIBLE);
                }
        }

        public boolean getCheck(boolean useInsuranceId) {
                // The checks run in order, and the first failure shows a tip and returns false. A
                // null mGoodValueInfo returns false without a tip and before param is cleared. A
                // failure after the clear leaves param partly filled. useInsuranceId only picks
                // the key name for the insurance id.
                if (!Utils.isCanBuy()) {
                        ShowToast.showTips("非交易时间不能下单", this);
                        return false;
                }
                if (mGoodValueInfo == null) {
                        return false;
                }
                param.clear();
                // The quantity must be non-empty, must not start with "0" (which rejects "0" and
                // "05"), must parse as an int and must be a multiple of 10. For example "25" fails
                // because 25 % 10 = 5, while "30" passes. Text too long for an int throws and is
                // rejected in the catch.
                if (TextUtils.isEmpty(et_quantity.getText().toString())) {
                        ShowToast.showTips("请输入购买数量", this);
                        return false;
                }else if(et_quantity.getText().toString().startsWith("0")){
                        ShowToast.showTips("请输入正确的购买数量", this);
                        return false;
                }
                Integer quantity;
                try {
                        quantity = Integer.parseInt(et_quantity.getText().toString());
                } catch (Exception e) {
                        ShowToast.showTips("请输入正确的购买数量", this);
                        return false;
                }
               if(quantity % 10 != 0){
                        ShowToast.showTips("请输入正确的购买数量！", this);
                        return false;
                }


                //溢价上涨
                param.put("premium", tv_rise_premium.getText().toString());
                //立贸延时拿货
                if (type == 2) {
                        // Type 2 also sends the deposit rate as a whole number, taken from
                        // mGoodValueInfo.getDeposit().
                        param.put("delayed", "true");//是否立贸延时拿货
                        param.put("buyState", "Y");//Y表示延时拿货
                        param.put("depositRate", "" + mGoodValueInfo.getDeposit().intValue());
                } else {
                        // Every type other than 2 needs a chosen product. Its id, and the supplier
                        // id when one is set, go into param.
                        if (TextUtils.isEmpty(productId)) {
                                ShowToast.showTips("请选择商品", this);
                                return false;
                        }
                        if(supplierId !=-1){
                                param.put("supplierId", "" + supplierId);
                        }
                        param.put("productId", productId);
                        // When creating, the quantity may not exceed the stock. With totalNum 20,
                        // a quantity of 30 gives 30 - 20 = 10 > 0 and is rejected. Editing skips
                        // this check.
                        if (ID ==-1 && quantity - totalNum > 0) {
                                    ShowToast.showTips("请输入正确的购买数量！(10的倍数且不大于库存" + totalNum + ")", this);
                                 return false;
                        }
                        param.put("delayed", "false");//是否立贸延时拿货

                        // A type that is neither 1 nor 3 puts no buyState into param.
                        if(type == 1){                //J 即时，S 延时点价
                                param.put("buyState", "J");
                        }else if(type == 3){
                                param.put("buyState", "S");
                        }
                }


                //基准价
                if (TextUtils.isEmpty(et_base_price.getText().toString())) {
                        // The base price gets the same empty and leading-zero checks as the
                        // quantity, so "0.5" is rejected as well.
                        ShowToast.showTips("请输入基准价", this);
                        return false;
                }else if(et_base_price.getText().toString().startsWith("0")){
                        ShowToast.showTips("请输入正确的基准价", this);
                        return false;
                }
                BigDecimal basePrice;
                // Unlike the quantity, the base price is parsed as a BigDecimal, so a decimal such
                // as "4100.5" is accepted.
                try {
                        basePrice = new BigDecimal(et_base_price.getText().toString());
                } catch (Exception e) {
                        ShowToast.showTips("请输入正确的基准价", this);
                        return false;
                }
                // The range check applies only when the quote has both limits. A price exactly
                // equal to a limit passes, because only compareTo < 0 or > 0 rejects. The tip
                // shows both limits truncated to ints.
                if (Constant.mBourseInfo != null && Constant.mBourseInfo.getLowerLimit() != null && Constant.mBourseInfo.getUpperLimit() != null) {
                        // The price is compared with each limit exactly.
                        if(basePrice.compareTo(Constant.mBourseInfo.getLowerLimit()) < 0){
                                        ShowToast.showTips("请输入正确的基准价！" + Constant.mBourseInfo.getLowerLimit().intValue() + "-" + Constant.mBourseInfo.getUpperLimit().intValue(), this);
                                        return false;
                                }else if(basePrice.compareTo(Constant.mBourseInfo.getUpperLimit()) > 0){
                                        ShowToast.showTips("请输入正确的基准价！" + Constant.mBourseInfo.getLowerLimit().intValue() + "-" + Constant.mBourseInfo.getUpperLimit().intValue(), this);
                                        return false;
                                }
                }

                //保险服务
                if (sw_insurance.isChecked()) {
                        // With insurance on, an option must be selected. Its id goes under
                        // "insuranceId" or "insurance", depending on the argument, together with
                        // its period.
                        if (currentSupport == null) {
                                ShowToast.showTips("请选择您需要的保价服务", this);
                                return false;
                        }
                        if (useInsuranceId) {
                                param.put("insuranceId", "" + insurances.get(currentSupport).getId());
                        } else {
                                param.put("insurance", "" + insurances.get(currentSupport).getId());
                        }
                        param.put("insurancePeriod", "" + insurances.get(currentSupport).getPeriod());
                }

                //抵扣金额
                if (mGoodValueInfo.getUsableProfit() != null) {
                        // An empty or unparsable deduction counts as 0. The deduction may not
                        // exceed the usable profit: with 100 usable, a deduction of 150 gives -50
                        // and is rejected. The value is sent in BigDecimal's string form.
                        BigDecimal deduction;
                        try {
                                deduction = new BigDecimal(et_deduction.getText().toString());
                        } catch (Exception e) {
                                deduction = new BigDecimal(0);
                        }
                        if(mGoodValueInfo.getUsableProfit().subtract(deduction).doubleValue() < 0){
                                ShowToast.showTips("抵扣金额最多" + mGoodValueInfo.getUsableProfit().intValue() + "元", this);
                                return false;
                        }
                        param.put("deductionAmount", "" + deduction);
                }

                // The agreement checkbox is checked only after all amount checks, so an amount
                // error is reported before a missing agreement.
                if (!cb_agreement.isChecked()) {
                        ShowToast.showTips("请确认协议！", this);
                        return false;
                }

                if (amountType == 1) {
                        param.put("payMethod", "BALANCE");
                } else {
                        param.put("payMethod", "CREDIT");
                }

                //积分抵扣
                if(mGoodValueInfo.isPointsDeductionFee()){
                        // Two limits apply. Points times getDeductedServiceCharge may not exceed
                        // fee times quantity, and points may not exceed the usable points. With
                        // fee 5 and quantity 20 the cap is 100; 300 points at a rate of 0.5 are
                        // worth 150, so they are rejected. The points are sent truncated to an
                        // int.
                        BigDecimal deductionIntegral;
                        try {
                                deductionIntegral = new BigDecimal(et_deduction_integral.getText().toString());
                        } catch (Exception e) {
                                deductionIntegral = new BigDecimal(0);
                        }
                        if(mGoodValueInfo.getFee().multiply(new BigDecimal(""+ quantity)).subtract(deductionIntegral.multiply(mGoodValueInfo.getDeductedServiceCharge())).doubleValue() < 0){
                                ShowToast.showTips("抵扣积分最多抵扣" + mGoodValueInfo.getFee().multiply(new BigDecimal(""+ quantity)) + "元", this);
                                return false;
                        }
                        if(mGoodValueInfo.getUsableIntegral().intValue() - deductionIntegral.doubleValue() < 0){
                                ShowToast.showTips("抵扣积分最多可用" + mGoodValueInfo.getUsableIntegral() + "个", this);
                                return false;
                        }
                        param.put("integral", "" +deductionIntegral.intValue());
                        param.put("reductionFeeRule", "" + mGoodValueInfo.getDeductedServiceCharge());
                }

                // The base price is parsed again and truncated, so "4100.7" is sent as "4100". fee
                // is the text of the service charge label, and number is the raw quantity text.
                param.put("benchmarkPrice", "" + new BigDecimal(et_base_price.getText().toString()).intValue());
                param.put("fee", "" + tv_service_charge.getText().toString());
                param.put("number", et_quantity.getText().toString());

                return true;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
                super.onActivityResult(requestCode, resultCode, data);

                // A cancelled pick changes nothing. The requestCode is not checked, so any result
                // carrying code 5 updates the product fields.
                if (resultCode == RESULT_CANCELED) {
                        return;
                }
                switch (resultCode) {
                        case 5:
                                productId = data.getStringExtra("productId");
                                // Premium and concession arrive as doubles and are wrapped with
                                // BigDecimal.valueOf. Their labels show only the int part, while
                                // initAmount uses the full values.
                                premium = BigDecimal.valueOf(data.getDoubleExtra("premium", 0));
                                concession = BigDecimal.valueOf(data.getDoubleExtra("concession", 0));
                                totalNum = data.getIntExtra("totalNum", 0);
                                productName = data.getStringExtra("productName");
                                productType = data.getStringExtra("productType");
                                tv_rise_premium.setText("" + premium.intValue());
                                tv_concession.setText("" + concession.intValue());
                                tv_variety.setText(productName);
                                initAmount();
                                break;
                }
        }

        /**
         * 点价积分抵扣
         */
        private void initIntegral() {
                // Does nothing until a quantity is typed and the parameters, including a deposit,
                // have arrived. A quantity starting with "0" counts as 0, so the fee cap becomes 0
                // and any positive points value triggers the first warning. Unlike getCheck, both
                // limits here only warn and do not block.
                if(TextUtils.isEmpty(et_quantity.getText().toString()) || mGoodValueInfo == null || mGoodValueInfo.getDeposit() == null){
                        return;
                }
                BigDecimal quantity = new BigDecimal(0);
                if(!(et_quantity.getText().toString().startsWith("0"))){
                        try{
                                quantity = new BigDecimal(et_quantity.getText().toString());
                        }catch(Exception e){
                                quantity = new BigDecimal(0);
                        }
                }

                BigDecimal amount = new BigDecimal(0);
                if(mGoodValueInfo.isPointsDeductionFee()){
                        BigDecimal deductionIntegral;
                        try {
                                deductionIntegral = new BigDecimal(et_deduction_integral.getText().toString());
                        } catch (Exception e) {
                                deductionIntegral = new BigDecimal(0);
                        }
                        if(mGoodValueInfo.getFee().multiply(new BigDecimal(""+ quantity)).subtract(deductionIntegral.multiply(mGoodValueInfo.getDeductedServiceCharge())).doubleValue() < 0){
                                ShowToast.showTips("抵扣积分最多抵扣" + mGoodValueInfo.getFee().multiply(new BigDecimal(""+ quantity)) + "元", this);
                        }
                        if(mGoodValueInfo.getUsableIntegral().intValue() - deductionIntegral.doubleValue() < 0){
                                ShowToast.showTips("抵扣积分最多可用" + mGoodValueInfo.getUsableIntegral() + "个", this);
                        }

                        // The label shows the yuan value of the points, truncated: 300 points at a
                        // rate of 0.5 show as 150. initAmount then runs only when points deduction
                        // is enabled.
                        tv_deduction_integral.setText("可抵扣点价服务费" + deductionIntegral.multiply(mGoodValueInfo.getDeductedServiceCharge()).intValue() + "元");

                        initAmount();
                }
        }

        /**
         * 吨单价，溢价累加，现货、立贸延时、点价
         */
        private void initAmount() {
                // Nothing is computed until a base price is typed and the order parameters,
                // including a deposit, have arrived.
                if(TextUtils.isEmpty(et_base_price.getText().toString()) || mGoodValueInfo == null || mGoodValueInfo.getDeposit() == null){
                        return;
                }

                // The per-ton price is basis plus premium minus concession plus base price. If the
                // base price text does not parse, basePrice stays 0 and the price is built without
                // it. Example: 100 + 50 - 20 + 4000 = 4130.
                unitAmount = new BigDecimal(basic + "").add(premium).subtract(concession);
                BigDecimal basePrice = new BigDecimal(0);
                try {
                        basePrice = new BigDecimal(et_base_price.getText().toString());
                        unitAmount = unitAmount.add(basePrice);
                } catch (Exception e) {

                }
                // Types 1 and 2 take the deposit percentage of the unit price as the advance: 4130
                // × 20 / 100 = 826. Dividing by 100 always gives an exact decimal, so divide
                // cannot throw here. Type 3 starts from the full unit price. Any other type keeps
                // the previous preunitAmount.
                if (type == 1) {
                        preunitAmount = unitAmount.multiply(mGoodValueInfo.getDeposit()).divide(new BigDecimal("100"));
                } else if (type == 2) {
                        preunitAmount = unitAmount.multiply(mGoodValueInfo.getDeposit()).divide(new BigDecimal("100"));
                } else if (type == 3) {
                        preunitAmount = unitAmount;
                }
                // Every insurance option is repriced from the current base price and its own rate,
                // period and volatility. The adapter is then reloaded so the grid shows the new
                // prices.
                for (int i = 0; i < insurances.size(); i++) {
                        SupportValueInfo supportValueInfo = insurances.get(i);
                        supportValueInfo.setPrice(Utils.caculateInsurance(insurances.get(i).getRiskFreeRate(),basePrice,insurances.get(i).getPeriod(),insurances.get(i).getAnnualizedVolatility()));
                        insurances.set(i, supportValueInfo);
                }
                supportValueAdapter.loadData(insurances);
                // For type 3 the advance is multiplied by 1.2, except when the selected insurance
                // has a period of 28: 4130 becomes 4956 with no insurance. The selected insurance
                // price, read from mGoodValueInfo's list, is added to both per-ton amounts. The
                // add(0) calls leave values unchanged.
                if (sw_insurance.isChecked()) {
                        if (currentSupport != null) {
                                if (type == 3) {
                                        if (insurances.get(currentSupport).getPeriod() != 28) {
                                                preunitAmount = preunitAmount.multiply(new BigDecimal("1.2"));
                                        }
                                }
                                unitAmount = unitAmount.add(mGoodValueInfo.getInsurances().get(currentSupport).getPrice());
                                preunitAmount = preunitAmount.add(mGoodValueInfo.getInsurances().get(currentSupport).getPrice());

                        } else {
                                unitAmount = unitAmount.add(new BigDecimal(0));
                                if (type == 3) {
                                        preunitAmount = preunitAmount.multiply(new BigDecimal("1.2")).add(new BigDecimal(0));
                                } else {
                                        preunitAmount = preunitAmount.add(new BigDecimal(0));
                                }
                        }
                } else {
                        unitAmount = unitAmount.add(new BigDecimal(0));
                        if (type == 3) {
                                preunitAmount = preunitAmount.multiply(new BigDecimal("1.2")).add(new BigDecimal(0));
                        } else {
                                preunitAmount = preunitAmount.add(new BigDecimal(0));
                        }
                }
                // The service fee is added per ton to both amounts. In the type 1 example this
                // gives a unit price of 4140 and an advance of 836.
                if (mGoodValueInfo.getFee() != null) {
                        unitAmount = unitAmount.add(mGoodValueInfo.getFee());
                        preunitAmount = preunitAmount.add(mGoodValueInfo.getFee());
                }
                // Without a quantity, the per-ton fields are updated but none of the displayed
                // fields are.
                if(TextUtils.isEmpty(et_quantity.getText().toString())){
                        return;
                }
                BigDecimal quantity = new BigDecimal(0);
                // Quantity text starting with "0" leaves orderAmount and preAmount at their
                // previous values. Otherwise they are the per-ton values times the quantity: 4140
                // × 30 = 124200 and 836 × 30 = 25080.
                if(!(et_quantity.getText().toString().startsWith("0"))){
                        try{
                                quantity = new BigDecimal(et_quantity.getText().toString());
                        }catch(Exception e){
                                quantity = new BigDecimal(0);
                        }
                        orderAmount = unitAmount.multiply(quantity);
                        preAmount = preunitAmount.multiply(quantity);
                }

                // An empty or unparsable deduction counts as 0 in the payable amount.
                BigDecimal deduction;
                try {
                        deduction = new BigDecimal(et_deduction.getText().toString());
                } catch (Exception e) {
                        deduction = new BigDecimal(0);
                }

                //积分抵扣
                BigDecimal deductionIntegral = new BigDecimal(0);
                // The points limits are only warned about here. The points value and the rate are
                // also written into param, but getCheck clears and rewrites those keys before
                // sending.
                if(mGoodValueInfo.isPointsDeductionFee()){
                        try {
                                deductionIntegral = new BigDecimal(et_deduction_integral.getText().toString());
                        } catch (Exception e) {
                                deductionIntegral = new BigDecimal(0);
                        }
                        if(mGoodValueInfo.getFee().multiply(new BigDecimal(""+ quantity)).subtract(deductionIntegral.multiply(mGoodValueInfo.getDeductedServiceCharge())).doubleValue() < 0){
                                ShowToast.showTips("抵扣积分最多抵扣" + mGoodValueInfo.getFee().multiply(new BigDecimal(""+ quantity)) + "元", this);
                        }
                        if(mGoodValueInfo.getUsableIntegral().intValue() - deductionIntegral.doubleValue() < 0){
                                ShowToast.showTips("抵扣积分最多可用" + mGoodValueInfo.getUsableIntegral() + "个", this);
                        }
                        param.put("integral", "" +deductionIntegral.intValue());
                        param.put("reductionFeeRule", "" + mGoodValueInfo.getDeductedServiceCharge());
                }

                et_advance_payment.setText("￥" + Utils.formatStringNodot(preAmount));



                // Type 1 pays the full order amount, while types 2 and 3 pay the advance. Both the
                // cash deduction and the points value are subtracted. Example for type 1: 124200 -
                // 200 - 0 = 124000.
                if (type == 1) {
                        tv_pay_amount.setText("￥" + Utils.formatStringNodot(orderAmount.subtract(deduction).subtract(deductionIntegral.multiply(mGoodValueInfo.getDeductedServiceCharge()))));
                } else if (type == 2) {
                        tv_pay_amount.setText("￥" + Utils.formatStringNodot(preAmount.subtract(deduction).subtract(deductionIntegral.multiply(mGoodValueInfo.getDeductedServiceCharge()))));
                } else if (type == 3) {
                        tv_pay_amount.setText("￥" + Utils.formatStringNodot(preAmount.subtract(deduction).subtract(deductionIntegral.multiply(mGoodValueInfo.getDeductedServiceCharge()))));
                }

                // The contract price and sum show the per-ton price and the full order amount,
                // whatever the mode.
                et_contract_price.setText("￥" + Utils.formatStringNodot(unitAmount));
                et_contract_sum.setText("￥" + Utils.formatStringNodot(orderAmount));
        }

        /**
         * 订单立即下单
         */
        public void instantBuy() {
                // Posts the param map filled by getCheck, tagged with this activity. A successful
                // reply goes through handleResponse under the 立即购买 tag, and errors are passed to
                // HttpErrorCallback after the callback's own handling.
                OkGo.<ReturnInfo>post(SysConfig.getURL("customer/orders"))
                        .tag(this)
                        .params(param)
                        .execute(new DialogCallback(this) {
                                @Override
                                public void onSuccess(Response response) {
                                        handleResponse(response, "立即购买");
                                }

                                @Override
                                public void onError(Response response) {
                                        super.onError(response);
                                        HttpErrorCallback.handleError(response);
                                }
                        });

        }

        /**
         * 更改订单
         */
        public void instantUpdate() {
                // Patches the existing order by appending ID to the path. It reuses the 立即购买 tag,
                // so handleResponse's ID check turns success into a tip and a finish.
                OkGo.<ReturnInfo>patch(SysConfig.getURL("customer/orders")+ "/" + ID)
                        .tag(this)
                        .params(param)
                        .execute(new DialogCallback(this) {
                                @Override
                                public void onSuccess(Response response) {
                                        handleResponse(response, "立即购买");
                                }

                                @Override
                                public void onError(Response response) {
                                        super.onError(response);
                                        HttpErrorCallback.handleError(response);
                                }
                        });

        }

        /**
         * 获取服务费、抵扣金额、余额等
         */
        public void getOrderParam() {
                // Fetches fees, limits, balances and insurance options, with no parameters. The 详情
                // branch of handleResponse applies them to the form.
                OkGo.<ReturnInfo>get(SysConfig.getURL("customer/orders/order-params"))
                        .tag(this)
                        .execute(new DialogCallback(this) {
                                @Override
                                public void onSuccess(Response response) {
                                        handleResponse(response, "详情");
                                }

                                @Override
                                public void onError(Response response) {
                                        super.onError(response);
                                        HttpErrorCallback.handleError(response);
                                }
                        });

        }

        /**
         * 获取订单的商品具体信息
         */
        public void getProduct() {
                // Called only from the 详情 branch when ID is not -1. The reply prefills the form
                // through the 订单详情 branch.
                OkGo.<ReturnInfo>get(SysConfig.getURL("customer/orders/"+ID))
                        .tag(this)
                        .execute(new DialogCallback(this) {
                                @Override
                                public void onSuccess(Response response) {
                                        handleResponse(response, "订单详情");
                                }

                                @Override
                                public void onError(Response response) {
                                        super.onError(response);
                                        HttpErrorCallback.handleError(response);
                                }
                        });

        }

        /**
         * 统一返回解析
         *
         * @param response
         * @param requestTag
         * @param <T>
         */
        protected <T> void handleResponse(Response<T> response, String requestTag) {

                // The body is parsed into ReturnInfo, and code 0 means success. The nested
                // data.data is turned back into JSON and parsed into the type that fits
                // requestTag. Any other code goes to HttpErrorCallbackShow.
                Gson gson = new Gson();
                ReturnInfo returnInfo = gson.fromJson(response.body().toString(), ReturnInfo.class);
                if (returnInfo.getCode() == 0) {
                        String content = "";
                        if (returnInfo.getData() != null) {
                                content = gson.toJson(returnInfo.getData().getData()).toString();
                        }
                        /**
                         * 解析详情
                         */
                        if (requestTag.equals("详情")) {
                                // The fee label set here is later sent as "fee". A non-empty
                                // lowestPremium replaces premium, although type 2 resets it to 0
                                // below.
                                mGoodValueInfo = gson.fromJson(content, GoodValueInfo.class);
                                if (mGoodValueInfo != null) {
                                        if(mGoodValueInfo.getFee() !=null){
                                                tv_service_charge.setText("" + mGoodValueInfo.getFee().intValue());
                                        }
                                        if (mGoodValueInfo.getUsableProfit() != null) {
                                                et_deduction.setHint("可用抵扣金额" + mGoodValueInfo.getUsableProfit().intValue() + "元");
                                        }
                                        if (!TextUtils.isEmpty(mGoodValueInfo.getLowestPremium())) {
                                                premium = new BigDecimal(mGoodValueInfo.getLowestPremium());
                                        }
                                        if (mGoodValueInfo != null && mGoodValueInfo.getUsableBalance() != null) {
                                                tv_balance.setText("" + Utils.formatStringNodot(mGoodValueInfo.getUsableBalance()));
                                        }
                                        // Type 2 selects credit when the balance is zero or
                                        // absent. Otherwise it selects balance and disables the
                                        // credit option. Setting both deductions to "0" fires the
                                        // watchers, and initAmount now runs because mGoodValueInfo
                                        // is set.
                                        if (type == 2) {//立贸延时
                                                premium = new BigDecimal(0);
                                                ll_temCredit.setEnabled(true);
                                                if (mGoodValueInfo != null && mGoodValueInfo.getUsableCredit() != null) {
                                                        tv_temCredit.setText("" + Utils.formatStringNodot(mGoodValueInfo.getUsableCredit()));
                                                }
                                                if (mGoodValueInfo != null && mGoodValueInfo.getUsableBalance() != null) {
                                                        if (mGoodValueInfo.getUsableBalance().doubleValue() == 0) {
                                                                amountType = 2;
                                                                initAmountType();
                                                        } else {
                                                                ll_temCredit.setEnabled(false);
                                                                amountType = 1;
                                                                initAmountType();
                                                        }
                                                } else {
                                                        amountType = 2;
                                                        initAmountType();
                                                }

                                                if (mGoodValueInfo != null && mGoodValueInfo.getDeposit() != null) {
                                                        et_advance_payment.setHint("（基准价+基差）*" + mGoodValueInfo.getDeposit().intValue() + "%+全额保价服务费+全额点价服务费");
                                                }

                                                et_deduction.setEnabled(false);
                                                et_deduction_integral.setEnabled(false);
                                                et_deduction.setText("0");
                                                et_deduction_integral.setText("0");
                                        } else if (type == 3) {//点价延时
                                                ll_temCredit.setEnabled(false);
                                                et_advance_payment.setHint("未保价或保价28天以下，预付120%；保价28天预付100%");
                                                amountType = 1;
                                                initAmountType();
                                                if (mGoodValueInfo != null && mGoodValueInfo.getUsableCredit() != null) {
                                                        tv_temCredit.setText("" + Utils.formatStringNodot(mGoodValueInfo.getUsableCredit()));
                                                }
                                        } else {
                                                amountType = 1;
                                                initAmountType();
                                                if (mGoodValueInfo != null && mGoodValueInfo.isTemorary()) {
                                                        ll_temCredit.setEnabled(true);
                                                        if (mGoodValueInfo != null && mGoodValueInfo.getTemporaryCredit() != null) {
                                                                tv_temCredit.setText("" + Utils.formatStringNodot(mGoodValueInfo.getTemporaryCredit()));
                                                        }
                                                } else {
                                                        ll_temCredit.setEnabled(false);
                                                        if (mGoodValueInfo != null && mGoodValueInfo.getUsableCredit() != null) {
                                                                tv_temCredit.setText("" + Utils.formatStringNodot(mGoodValueInfo.getUsableCredit()));
                                                        }
                                                }
                                        }

                                        // This label becomes the "premium" value that getCheck
                                        // sends.
                                        tv_rise_premium.setText("" + premium.intValue());
                                        // The points row appears only when points deduction is
                                        // enabled and the usable points are not zero.
                                        if(mGoodValueInfo.isPointsDeductionFee()){
                                                ll_deduction_integral.setVisibility(View.VISIBLE);
                                                if(mGoodValueInfo.getUsableIntegral() != null){
                                                        et_deduction_integral.setHint("可用积分" + mGoodValueInfo.getUsableIntegral());
                                                        if(mGoodValueInfo.getUsableIntegral().intValue() == 0){
                                                                ll_deduction_integral.setVisibility(View.GONE);
                                                        }
                                                }
                                        }else{
                                                ll_deduction_integral.setVisibility(View.GONE);
                                        }
                                        // A non-empty list replaces insurances and fills the grid.
                                        // Otherwise insurance is switched off and the grid hidden.
                                        if (mGoodValueInfo.getInsurances() != null && mGoodValueInfo.getInsurances().size() > 0) {
                                                rc_category.setVisibility(View.VISIBLE);
                                                insurances = mGoodValueInfo.getInsurances();
                                                supportValueAdapter.loadData(insurances);
                                        } else {
                                                sw_insurance.setChecked(false);
                                                rc_category.setVisibility(View.GONE);
                                        }
                                        // Writing the latest quote into the base price fires the
                                        // watcher, so the totals are computed from the new
                                        // parameters.
                                        if (Constant.mBourseInfo != null && Constant.mBourseInfo.getLast() != null) {
                                                et_base_price.setText("" + Constant.mBourseInfo.getLast().intValue());
                                        }
                                }

                                // This runs even when the parsed parameters are null. In edit mode
                                // it renames the screen and loads the order.
                                if(ID !=-1){
                                        setTitle("修改订单");
                                        getProduct();
                                }
                        }else  if (requestTag.equals("订单详情")) {
                                // The product name joins five parts with "-" and uses a generic
                                // word for any empty part. For example, a type "A" with every
                                // other part empty becomes "A-通用材质-通用规格-通用品牌-通用仓库".
                                productName = "";
                                OrderRowInfo orderRowInfo = gson.fromJson(content, OrderRowInfo.class);

                                if(orderRowInfo.getConcession() != null){
                                        concession = orderRowInfo.getConcession();
                                        tv_concession.setText("" + concession.intValue());
                                }
                                if(!TextUtils.isEmpty(orderRowInfo.getType())){
                                        productName += orderRowInfo.getType() +"-";
                                }else{
                                        productName += "通用品种" +"-";
                                }
                                if(!TextUtils.isEmpty(orderRowInfo.getModel())){
                                        productName += orderRowInfo.getModel() +"-";
                                }else{
                                        productName += "通用材质" +"-";
                                }
                                if(!TextUtils.isEmpty(orderRowInfo.getSpecification())){
                                        productName +=  orderRowInfo.getSpecification() +"-";
                                }else{
                                        productName +=  "通用规格" +"-";
                                }
                                if(!TextUtils.isEmpty(orderRowInfo.getBrand())){
                                        productName +=  orderRowInfo.getBrand() +"-";
                                }else{
                                        productName +=  "通用品牌-";
                                }
                                if(!TextUtils.isEmpty(orderRowInfo.getStoreName())){
                                        productName +=  orderRowInfo.getStoreName();
                                }else{
                                        productName +=  "通用仓库";
                                }
                                // Unless the sn starts with "Y", a label for the product type is
                                // appended. An sn starting with "Y" instead disables both
                                // deduction fields.
                                if(!TextUtils.isEmpty(orderRowInfo.getProductType())){
                                        productType = orderRowInfo.getProductType();
                                        if(!TextUtils.isEmpty(orderRowInfo.getSn())){
                                                if(!orderRowInfo.getSn().startsWith("Y")){
                                                        //jointOperation 联营，selfSupport 自营， supplier商城
                                                        if(productType.equals("jointOperation")){
                                                                productName +=  "【联营】";
                                                        }else if(productType.equals("selfSupport")){
                                                                productName +=  "【自营】";
                                                        }else if(productType.equals("supplier")){
                                                                productName +=  "【商城】";
                                                        }
                                                }else{
                                                        et_deduction.setEnabled(false);
                                                        et_deduction_integral.setEnabled(false);
                                                }
                                        }
                                }
                                tv_variety.setText(productName);
                                //总库存量
                                if(orderRowInfo.getStock() != null){
                                        totalNum = orderRowInfo.getStock();
                                }

                                //City 市
                                if(orderRowInfo.getCityId() != null){
                                        cityId = orderRowInfo.getCityId();
                                }
                                //商品Id
                                if(!TextUtils.isEmpty(orderRowInfo.getProductId())){
                                        productId = orderRowInfo.getProductId();
                                }

                                //基差 元/吨
                                if(orderRowInfo.getBasis() != null){
                                        basic = orderRowInfo.getBasis().intValue();
                                        tv_basis.setText(basic +"元/吨");
                                }

                                //保险Id，若不为空，则增加保价服务
                                if(orderRowInfo.getInsuranceId() != null){
                                        sw_insurance.setChecked(true);
                                        rc_category.setVisibility(View.VISIBLE);
                                        //默认选中
                                        for(int i=0;i<mGoodValueInfo.getInsurances().size();i++){
                                                if(orderRowInfo.getInsuranceId().equals(mGoodValueInfo.getInsurances().get(i).getId())){
                                                        supportValueAdapter.setcheck(i);
                                                        currentSupport = i;
                                                        break;
                                                }
                                        }
                                }else{
                                        sw_insurance.setChecked(false);
                                        ll_creditcard.setVisibility(View.GONE);
                                        rc_category.setVisibility(View.GONE);
                                }

                                //supplierId 商城商家Id
                                if(orderRowInfo.getSupplierId() != null){
                                        supplierId = orderRowInfo.getSupplierId();
                                }
                                // A supplier order overrides the insurance state restored above
                                // and hides the credit card area.
                                if (supplierId !=-1) {
                                        ll_creditcard.setVisibility(View.GONE);
                                        rc_category.setVisibility(View.GONE);
                                        sw_insurance.setChecked(false);
                                }

                                //购买数量
                                if(orderRowInfo.getNumber() !=null){
                                        et_quantity.setText(""+ orderRowInfo.getNumber());
                                }else{
                                        et_quantity.setText("0");
                                }

                                //升贴水
                                if(orderRowInfo.getPremium() != null){
                                        premium = orderRowInfo.getPremium();
                                        tv_rise_premium.setText(""+orderRowInfo.getPremium().intValue());
                                }

                                //积分
                                if(orderRowInfo.getIntegral() != null && orderRowInfo.getIntegral().intValue() != 0){
                                        et_deduction_integral.setText(""+ orderRowInfo.getIntegral());
                                        if(mGoodValueInfo.getUsableIntegral() !=null){
                                                mGoodValueInfo.setUsableIntegral(mGoodValueInfo.getUsableIntegral().intValue() + orderRowInfo.getIntegral().intValue());
                                                et_deduction_integral.setHint("可用积分"+mGoodValueInfo.getUsableIntegral());
                                        }
                                }

                                //抵扣金额
                                if(orderRowInfo.getDeductionAmount() != null){
                                        et_deduction.setText(""+ orderRowInfo.getDeductionAmount().intValue());
                                }

                                //BALANCE 余额 CREDIT 授信
                                if(!TextUtils.isEmpty(orderRowInfo.getPayMethod())){
                                        if(orderRowInfo.getPayMethod().equals("BALANCE")){
                                                amountType = 1;
                                        }else{
                                                amountType = 2;
                                        }
                                        initAmountType();
                                }

                                //计算金额
                                initAmount();

                        } else if (requestTag.equals("立即购买")) {
                                // Edit success shows a tip through Constant.nowContext and closes
                                // the screen. Create success opens GoodsOverBooking with this
                                // screen's context extras and then closes.
                                if(ID !=-1){
                                        ShowToast.showTips("修改成功", Constant.nowContext);
                                        finish();
                                        return;
                                }
                                Intent intent = new Intent(this, GoodsOverBooking.class);
                                intent.putExtra("basic", basic);
                                intent.putExtra("cityId", cityId);
                                intent.putExtra("type", type);
                                intent.putExtra("isEvent", false);
                                intent.putExtra("supplierId", supplierId);
                                intent.putExtra("supplierName", supplierName);
                                startActivity(intent);
                                finish();
                        }
                } else {
                        // A non-zero code skips every branch above, so the form and the screen
                        // stay as they were.
                        HttpErrorCallbackShow.handleError(returnInfo);
                }
        }


}
