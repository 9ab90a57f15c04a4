/*
 * Shows one order's details: its status image, price labels, service charge, the dates and a list
 * of products. The order comes from one of two places. If the shared-preference flag isDemandOrder
 * is set, it is read from the "orderRowInfo" intent extra and drawn at once. Otherwise the
 * presenter fetches it by id, and handleResponse parses the JSON string tagged "订单详情" with Gson
 * before drawing it. Either way, initView fills the labels, passes basis, benchmark price and fee
 * to OrderProductAdapter, picks the status image and loads the product rows.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.OrderProductAdapter;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.OrderDeliverDetailContract;
import icl.com.xmmg.mvp.presenter.OrderDetailPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.weigth.DividerItemDecoration;
import icl.com.xmmg.weigth.ScaleImageView;

import java.math.BigDecimal;

/**
 *订单详情
 */
public class OrderDetail extends BaseActivity implements OrderDeliverDetailContract,OrderDeliverDetailContract.IView{
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.iv_status)
    ScaleImageView iv_status;
    @BindView(R.id.tv_base_price)
    TextView tvBasePrice;
    @BindView(R.id.tv_basis)
    TextView tvBasis;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;
    @BindView(R.id.tv_deal_date)
    TextView tvDealDate;

    @BindView(R.id.rv_products)
    RecyclerView rvProducts;

    //详情逻辑成员变量
    private OrderDetailPresenter orderDetailPresenter;

    /**
     * Order id from the "id" extra; it is -1 when the extra is absent and is passed to the
     * presenter as is.
     */
    private Long   Id;//订单id
    private OrderProductAdapter orderProductAdapter;
    /**
     * The order on screen, set either from the intent extra or from the parsed response; initView
     * reads it and assumes it is non-null.
     */
    OrderRowInfo result;
    /**
     * benchmarkPrice, fee and basic start at zero in initData and keep that value when the
     * matching field of result is null, because initView hands all three to the adapter in every
     * case.
     */
    private BigDecimal benchmarkPrice;//基准价
    private BigDecimal fee ;//服务费
    private int basic;//升贴水
    private Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData calls orderDetailPresenter, so createPresent must already have assigned it by
        // this point.
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        orderDetailPresenter = new OrderDetailPresenter(this);
        return orderDetailPresenter;
    }

    public void initData() {
        initTitle("订单详情", R.color.bar_bg);
        Id = getIntent().getLongExtra("id", -1);

        basic = 0;
        benchmarkPrice = BigDecimal.ZERO;
        fee = BigDecimal.ZERO;
        orderProductAdapter = new OrderProductAdapter(OrderDetail.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvProducts.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this);
        rvProducts.addItemDecoration(decoration);
        rvProducts.setAdapter(orderProductAdapter);
        // The flag comes from the "xmmg" preferences and defaults to false. When it is true the
        // order arrives in the intent and initView(true) lists getProducts; otherwise the view is
        // built only when the detail response arrives, and the list comes from getProductList.
        if(Utils.getBooleanSP(this,"xmmg","isDemandOrder",false)){//需求
            result = (OrderRowInfo) getIntent().getSerializableExtra("orderRowInfo");
            initView(true);
        }else{
            orderDetailPresenter.getOrdersDetail(Id);
        }


    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message,this);
    }

    @OnClick(R.id.base_back)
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
            default:
                break;
        }
    }
    private void initView(boolean isDemand){
        // The deal date takes priority over the creation date, and both go into tvCreateDate with
        // different prefixes; if both are empty the label is cleared.
        if(!TextUtils.isEmpty(result.getDealDate())){
            tvCreateDate.setText("成交时间:"+result.getDealDate());
        }else{
            if(!TextUtils.isEmpty(result.getCreateDate())){
                tvCreateDate.setText("下单时间:"+result.getCreateDate());
            }else{
                tvCreateDate.setText("");
            }

        }
        // intValue truncates the decimal part, so a fee of 35.8 shows as "35元/吨".
        if(result.getFee()!=null){//服务费
            fee = result.getFee();
            if(!TextUtils.isEmpty(result.getSn())){
                if(result.getSn().startsWith("S")){
                    if(!TextUtils.isEmpty(result.getState())){
                        // For an sn starting with "S" in state RECEIVING_FINISH or FINISH, the
                        // label shows twice the fee (fee 30 shows "60元/吨"), while the fee field
                        // passed to the adapter stays 30.
                        if(result.getState().equals("RECEIVING_FINISH")||result.getState().equals("FINISH")){
                            tvServiceCharge.setText(result.getFee().add(result.getFee()).intValue()+"元/吨");
                        }else{
                            tvServiceCharge.setText(result.getFee().intValue()+"元/吨");
                        }
                    }else{
                        tvServiceCharge.setText(result.getFee().intValue()+"元/吨");
                    }
                }else{
                    tvServiceCharge.setText(result.getFee().intValue()+"元/吨");
                }
            }else{
                tvServiceCharge.setText(result.getFee().intValue()+"元/吨");
            }

        }else{
            tvServiceCharge.setText("--");
        }
        if(result.getBenchmarkPrice()!=null){//基准价
            tvBasePrice.setText(result.getBenchmarkPrice().intValue()+"元/吨");
            benchmarkPrice = result.getBenchmarkPrice();
        }else{
            tvBasePrice.setText("--");
        }
        if(result.getBasis()!=null){//升贴水;
            tvBasis.setText(Utils.formatStringNodot(result.getBasis())+"元/吨");
            // The adapter gets the basis truncated to an int, so 12.7 becomes 12, while the label
            // shows the formatted BigDecimal.
            basic = result.getBasis().intValue();
        }else{
            tvBasis.setText("--");
        }
        // A null amount leaves whatever text the label already had.
        if(result.getAmount()!=null){
            tvPayAmount.setText(Utils.formatStringNodot(result.getAmount())+"元");
        }
        // This runs after the three price fields are refreshed, so the adapter gets this order's
        // figures, with zero for any that are missing.
        orderProductAdapter.updatePrice(basic,benchmarkPrice,fee);

        // The adapter receives the state only when it is non-empty. The image is chosen by an
        // exact, case-sensitive match, and an empty or unmatched state falls back to order_finish.
        if(!TextUtils.isEmpty(result.getState())){
            orderProductAdapter.setStatus(result.getState());
            if(result.getState().equals("PROCESSING")){//处理中
                iv_status.setBackgroundResource(R.mipmap.order_processing);
            }else if(result.getState().equals("WAITING_DELIVERY")){//待交割
                iv_status.setBackgroundResource(R.mipmap.order_waiting_delivery);
            }else if(result.getState().equals("RECEIVING")){//收货中
                iv_status.setBackgroundResource(R.mipmap.order_receiving);
            }else if(result.getState().equals("RECEIVING_SETTLED")){//待尾款
                iv_status.setBackgroundResource(R.mipmap.order_receiving_settled);
            }else if(result.getState().equals("FINISH_SETTLED")){//待收货
                iv_status.setBackgroundResource(R.mipmap.order_finish_settled);
            }else if(result.getState().equals("RECEIVING_FINISH")){//交割完毕
                iv_status.setBackgroundResource(R.mipmap.order_receiving_finish);
            }else if(result.getState().equals("REVOKING")){//退货中
                iv_status.setBackgroundResource(R.mipmap.order_revoking);
            }else if(result.getState().equals("FINISH")){//完结
                iv_status.setBackgroundResource(R.mipmap.order_finish);
            }else if(result.getState().equals("FAILURE")){//失败
                iv_status.setBackgroundResource(R.mipmap.order_failure);
            }else if(result.getState().equals("REVOKED")){//已退货
                iv_status.setBackgroundResource(R.mipmap.order_revoked);
            }else if(result.getState().equals("CANCELLED")){//已退定
                iv_status.setBackgroundResource(R.mipmap.order_cancelled);
            }else if(result.getState().equals("CANCELLING")){//退定中
                iv_status.setBackgroundResource(R.mipmap.order_waiting_delivery);
            }else if(result.getState().equals("REVOKE_CANCELLING")){//撤销退定
                iv_status.setBackgroundResource(R.mipmap.order_revoke_canceling);
            }else{
                iv_status.setBackgroundResource(R.mipmap.order_finish);
            }
        }else{
            iv_status.setBackgroundResource(R.mipmap.order_finish);
        }
        // The isDemand flag decides which product list feeds the adapter; a null list leaves the
        // adapter's rows untouched.
        if(isDemand){
            if(result.getProducts()!=null){
                orderProductAdapter.loadData(result.getProducts());
            }
        }else{
            if(result.getProductList()!=null){
                orderProductAdapter.loadData(result.getProductList());
            }
        }


    }

    @Override
    public void handleResponse(Object succ, String type) {
        // Responses with an empty type are ignored, and only the "订单详情" tag is handled here.
        if(TextUtils.isEmpty(type)){
            return;
        }
        if(type.equals("订单详情")){
            // succ must be a JSON String; any other object type fails at the cast.
            result = gson.fromJson((String) succ, OrderRowInfo.class);
            initView(false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.order_detail;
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
