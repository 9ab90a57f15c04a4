/*
 * Lists shops in a RecyclerView with pull-to-refresh. ShopListPresenter.getShopList is called at
 * start, on each pull, and when the empty-state view is tapped. The answer comes back through
 * handleResponse under the tag "商家列表" as a JSON array. That array decides whether the empty-state
 * view is shown, and is then handed to BasisShopAdapter. Loading more is switched off, so every
 * request asks for the whole list again.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.BasisShopAdapter;
import icl.com.xmmg.entity.BasisShopInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.ShopListContract;
import icl.com.xmmg.mvp.presenter.ShopListPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.List;

/**
 * 店铺列表
 */
public class ShopList extends BaseActivity implements ShopListContract, ShopListContract.IView {

    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created once in initData; each response passes its list to the adapter through loadData.
     */
    private BasisShopAdapter adapter;
    private ShopListPresenter shopListPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("熊猫店铺",R.color.bar_bg);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        shopListPresenter = new ShopListPresenter(this);
        return shopListPresenter;
    }

    /**
     * Requires the views to be bound and shopListPresenter to exist, since it uses both without
     * null checks.
     */
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lvData.setLayoutManager(layoutManager);
        adapter = new BasisShopAdapter(this);
        lvData.setAdapter(adapter);

        // These four settings switch paging off and mark that there is no more data. Overscroll
        // drag stays on, so the pull gesture keeps working.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableLoadMore(false);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                shopListPresenter.getShopList();
                // finishRefresh runs right after the request is issued, so the refresh header
                // closes without waiting for handleResponse.
                refreshlayout.finishRefresh();
            }
        });
        shopListPresenter.getShopList();
    }


    @Override
    public void showMessage(String msg) {
        ShowToast.showTips(msg, this);
    }

    @Override
    public void handleResponse(Object response, String tag) {
        if(TextUtils.isEmpty(tag)){
            return;
        }
        if(tag.equals("商家列表")){
            // For this tag the response must be a JSON String, which fromJsonList turns into a
            // list of BasisShopInfo.
            List<BasisShopInfo> list = Utils.fromJsonList((String)response,BasisShopInfo.class);
            // The empty-state view is shown for an empty list: for example, [] gives size 0 and
            // VISIBLE, while any element hides it. The adapter receives the list in both cases.
            if (list.size() != 0) {
                llNodata.setVisibility(View.GONE);
            } else {
                llNodata.setVisibility(View.VISIBLE);
            }
            adapter.loadData(list);
        }
    }

    @Override
    @OnClick({R.id.base_back, R.id.ll_nodata})
    public void onViewClicked(View view) {
        // Both clickable views are checked by AntiShakeUtils in addition to the binding's own
        // debouncing listener.
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                finish();
                break;
            case R.id.ll_nodata:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // Tapping the empty-state view retries the request, and the result arrives through
                // handleResponse as usual.
                shopListPresenter.getShopList();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.shop_list;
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
