/*
 * Shows the invoice record list one page at a time, with pull-to-refresh and pull-up load-more.
 * Each request goes through billingPresenter.getOrderInvoice, and the result comes back in
 * handleResponse. The pageId and isLoding fields are set just before each request and read when
 * its response arrives. They decide whether the parsed page replaces the list or is appended to
 * it. The empty view is shown or hidden from the resulting list size, and tapping its text reloads
 * the first page.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.BillingRecordAdapter;
import icl.com.xmmg.entity.ContractInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.contract.OrderCtContract;
import icl.com.xmmg.mvp.presenter.BillingManagePresenter;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述     开票记录
 */

public class BillingRecord extends BaseActivity implements OrderCtContract, OrderCtContract.IView {

    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Rows currently displayed; a refresh swaps in the parsed list object itself, and later
     * load-more pages are appended to that same list.
     */
    private List<ContractInfo> ListData;
    private BillingRecordAdapter adapter;
    private BillingManagePresenter billingPresenter;
    /**
     * Mode marker read by handleResponse: "上拉" means append the response, any other value means
     * replace; it is reset to "下拉" after an append so the next response replaces by default.
     */
    private String isLoding = "下拉";
    /**
     * Zero-based page index sent to the presenter; 0 marks a first-page load.
     */
    private int pageId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("开票记录", R.color.bar_bg);
        initData();
    }

    @Override
    protected BillingManagePresenter createPresent() {
        // Kept in a field because the refresh, load-more and retry handlers all issue requests
        // through it.
        billingPresenter = new BillingManagePresenter(this);
        return billingPresenter;
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lvData.setLayoutManager(linearLayoutManager);
        ListData = new ArrayList<>();
        adapter = new BillingRecordAdapter();
        lvData.setAdapter(adapter);
        // 是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // 是否开启越界拖动（仿苹果效果）
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoding = "下拉";
                pageId = 0;
                billingPresenter.getOrderInvoice(pageId, "false");
                // The refresh indicator is closed right after the request is issued, not when
                // handleResponse runs.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoding = "上拉";
                // Incremented before the request, so after the first page (0) the first load-more
                // asks for page 1; it is not rolled back if that page comes back empty or null.
                pageId++;
                refreshLayout.finishLoadmore();
                billingPresenter.getOrderInvoice(pageId, "false");
            }
        });
        // The initial load uses the same state as a refresh, so its response replaces the empty
        // list.
        isLoding = "下拉";
        pageId = 0;
        billingPresenter.getOrderInvoice(pageId, "false");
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
    public void showMessage(String message) {
        ShowToast.showTips(message, this);
    }

    @Override
    public void handleResponse(Object msgs, String statusCode) {
        // Responses with no status tag are dropped, and only the "开票列表" tag is handled; other tags
        // fall through silently.
        if (TextUtils.isEmpty(statusCode)) {
            return;
        }
        if (statusCode.equals("开票列表")) {
              List<ContractInfo> list= Utils.fromJsonList((String) msgs, ContractInfo.class);
                if (list != null) {
                    // A first-page response clears any earlier no-more-data state so load-more
                    // works again after a refresh.
                    if (pageId == 0) {
                        refreshLayout.setNoMoreData(false);
                    }
                    if (isLoding.equals("上拉")) {
                        ListData.addAll(list);
                        isLoding = "下拉";
                        // An empty appended page marks the end of the data, which stops further
                        // load-more until the next first-page response.
                        if (list.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        ListData = list;
                    }
                    if (ListData.size() != 0) {
                        llNodata.setVisibility(View.GONE);
                    } else {
                        llNodata.setVisibility(View.VISIBLE);
                    }
                    // The adapter always receives the whole accumulated list, not just the new
                    // page.
                    adapter.loadData(ListData);
                } else {
                    // For a null list, a load-more only shows a toast and keeps the existing rows;
                    // a refresh only shows the empty view, so rows from an earlier load still sit
                    // in the adapter behind it.
                    if (isLoding.equals("上拉")) {
                        isLoding = "下拉";
                        ShowToast.showTips("暂无更多", this);
                    } else {
                        llNodata.setVisibility(View.VISIBLE);
                    }
                }
            }

    }

    @Override
    @OnClick({R.id.base_back, R.id.tv_nodata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;

            // Retry from the empty view resets to page 0 in replace mode, exactly like a pull-down
            // refresh.
            case R.id.tv_nodata:
                isLoding = "下拉";
                pageId = 0;
                billingPresenter.getOrderInvoice(pageId, "false");
                break;
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.order_contract;
    }

}
