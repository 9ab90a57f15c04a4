/*
 * Shows the confirmation screen after an order is placed and decides which screen comes next.
 * initData copies the launching Intent's extras into fields once during onCreate, and
 * onViewClicked later reads those fields to choose where the continue button goes. Each button
 * path that passes the repeat-click check ends by finishing this activity through AppManager, so
 * it does not stay on the back stack behind the next screen.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import icl.com.xmmg.R;
import icl.com.xmmg.base.AppManager;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.GoodsOverBookingContract;
import icl.com.xmmg.mvp.presenter.GoodsOverBookingPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

/**
 * 下单成功
 *
 */

public class GoodsOverBooking extends BaseActivity implements GoodsOverBookingContract, GoodsOverBookingContract.IView {


    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    private GoodsOverBookingPresenter overBookingPresenter;
    /**
     * Boxed supplier id from the Intent: -1 means the extra was absent, and -100 makes the
     * continue button skip reopening the order screen.
     */
    private Long supplierId;
    private String supplierName;
    private boolean isEvent;
    private int basic;
    private int type;
    private Long cityId;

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
        return R.layout.goods_overbooking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("下单成功", R.color.bar_bg);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        overBookingPresenter = new GoodsOverBookingPresenter(this);
        return overBookingPresenter;
    }

    /**
     * Empty because nothing in this class sends a request through overBookingPresenter, so no
     * tagged response arrives to route.
     */
    @Override
    public void handleResponse(Object data, String tag) {


    }


    /**
     * Defaults let the screen open without extras: supplierId and cityId fall back to -1, basic to
     * 0, type to 1, isEvent to false, and supplierName stays null.
     */
    public void initData() {

        supplierId = getIntent().getLongExtra("supplierId", -1l);
        supplierName = getIntent().getStringExtra("supplierName");
        isEvent = getIntent().getBooleanExtra("isEvent", false);
        basic = getIntent().getIntExtra("basic", 0);
        type = getIntent().getIntExtra("type",1);
        cityId = getIntent().getLongExtra("cityId",-1l);
    }


    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);

    }


    @OnClick({R.id.base_back, R.id.tv_account, R.id.tv_continue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;

                AppManager.getAppManager().finishActivity(GoodsOverBooking.this);
                break;
            case R.id.tv_account:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;

                // Constant.pageSize is a static field, so the value 4 outlives this activity; the
                // stored orderType is also blanked before the screen closes.
                Constant.pageSize = 4;
                Utils.saveStringSP(this, "xmmg", "orderType", "");
                AppManager.getAppManager().finishActivity(GoodsOverBooking.this);
                break;
            case R.id.tv_continue:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;

                // Branch order matters, because isEvent wins even when a supplier id is present.
                // Example: with isEvent false and supplierId 7, ProductPlaceOrder opens with id 7,
                // its name, basic, cityId and type; with supplierId -1 it gets only basic, cityId
                // and type; with -100 nothing opens and the screen just finishes.
                if (isEvent) {
                    startActivity(new Intent(this, ProductSeckill.class));
                } else if (supplierId != -100l) {
                    Intent intent = new Intent(this, ProductPlaceOrder.class);
                    if (supplierId != -1l) {
                        intent.putExtra("supplierId", supplierId);
                        intent.putExtra("supplierName", supplierName);
                    }
                    intent.putExtra("basic",basic);
                    intent.putExtra("cityId",cityId);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
                AppManager.getAppManager().finishActivity(GoodsOverBooking.this);
                break;
        }
    }
}
