/*
 * Lists insurance order rows page by page in a pull-to-refresh RecyclerView. A refresh, a resume
 * or a tap on the retry view resets pageId to 0 and requests the first page; pulling up increments
 * pageId and requests the next one. isLoding records which kind of request is outstanding, so
 * handleResponse knows whether to replace or append rows. The whole list then goes to the adapter,
 * and the empty-data view is shown or hidden.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.SupportValueClaimAdapter;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.InsuracneOrdersContract;
import icl.com.xmmg.mvp.presenter.InsuranceOrdersPresenter;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class InsuranceOrders extends BaseActivity implements InsuracneOrdersContract, InsuracneOrdersContract.IView {


    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private InsuranceOrdersPresenter insurancePresenter;
    /**
     * Rows currently shown; a refresh reply replaces them and a load-more reply appends to them.
     */
    private List<OrderRowInfo> ListData;
    private SupportValueClaimAdapter adapter;
    /**
     * Either "下拉" (replace) or "上拉" (append); handleResponse sets it back to "下拉" after each
     * append reply.
     */
    private String isLoding = "下拉";//上拉下拉标志
    /**
     * Page to request; 0 is the first page.
     */
    private int pageId = 0;

    @Override
    public float getSizeInDp() {
        return 667;
    }
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("保价管理",R.color.bar_bg);
        initData();
    }
    @Override
    protected int getLayout() {
        return R.layout.order_contract;
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        insurancePresenter=new InsuranceOrdersPresenter(this);
        return insurancePresenter;
    }

    private void initData() {
        LinearLayoutManager manage = new LinearLayoutManager(this);
        lvData.setLayoutManager(manage);
        ListData=new ArrayList<>();
        adapter=new SupportValueClaimAdapter(this);
        lvData.setAdapter(adapter);
        // Load-more stays off until the rows fill the screen, so a short first page cannot trigger
        // an append.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoding = "下拉";
                pageId = 0;
                insurancePresenter.getOrderInsurance(pageId);
                // The spinner is closed right after the request is sent, not when the reply comes
                // in.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoding = "上拉";
                // Incremented before the request so the presenter receives the next page number.
                pageId++;
                refreshLayout.finishLoadmore();
                insurancePresenter.getOrderInsurance(pageId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLoding = "下拉";
        pageId = 0;
        insurancePresenter.getOrderInsurance(pageId);
    }

    @OnClick({R.id.base_back, R.id.tv_nodata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.tv_nodata://当点击重试的时候执行
                isLoding="下拉";
                pageId = 0;
                insurancePresenter.getOrderInsurance(pageId);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message,this);
    }

    @Override
    public void handleResponse(Object object, String requestType) {
        if(TextUtils.isEmpty(requestType))
            return;
        if(requestType.equals("保价列表")){
            List<OrderRowInfo> result = Utils.fromJsonList((String) object, OrderRowInfo.class);
            if (result != null) {
                // A first-page reply clears any earlier no-more-data state so pulling up works
                // again.
                if (pageId == 0) {
                    refreshLayout.setNoMoreData(false);
                }
                if (isLoding.equals("上拉")) {
                    // Example: page 0 returns 10 rows and page 1 appends 5, for 15; an empty page
                    // 2 leaves 15 and marks the list as having no more data.
                    ListData.addAll(result);
                    isLoding = "下拉";
                    if (result.size() == 0) {//如果上拉里面返回的数据为0；说明没有更多了
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A refresh reply drops any rows appended before it.
                    ListData = result;
                }
                if (ListData.size() != 0) {//有数据时隐藏空数据提示
                    llNodata.setVisibility(View.GONE);
                } else {
                    llNodata.setVisibility(View.VISIBLE);
                }
                // The adapter always receives the whole list, not just the new page.
                adapter.loadData(ListData);
            } else {//如果上拉获取的数据为null，说明没有更多数据了，应该提示更多数据为空
                if (isLoding.equals("上拉")) {
                    isLoding = "下拉";
                    ShowToast.showTips("暂无更多", this);
                } else {
                    // When a refresh reply parses to null, the empty view shows but the adapter
                    // keeps its previous rows.
                    llNodata.setVisibility(View.VISIBLE);
                }
            }
        }
    }


}
