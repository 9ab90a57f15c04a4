/*
 * Shows the shop list tab in a RecyclerView inside a pull-to-refresh layout. Each resume, and each
 * tap on the empty placeholder, calls getShopList, which asks ShopListPresenter for the list only
 * after login checks. handleResponse takes the answer tagged 商家列表, parses it into BasisShopInfo
 * objects and hands them to BasisShopAdapter. shopListPresenter, created in createPresent, is
 * shared by getShopList and the refresh listener.
 */
package icl.com.xmmg.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.BasisShopAdapter;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.BasisShopInfo;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.mvp.base.BaseFragment;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.FragmenShopingCartContract;
import icl.com.xmmg.mvp.presenter.ShopListPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Shops tab: the list of shops. The list only refreshes; load-more is disabled.
 */
public class FragmentShops extends BaseFragment implements FragmenShopingCartContract.View, CustomAdapt {
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private BasisShopAdapter adapter;
    private View view;
    private ShopListPresenter shopListPresenter;
    private LoginBean login;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shopingcart, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;

    }

    private void initData() {
        tvOperation.setText("管理");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        lvData.setLayoutManager(linearLayoutManager);
        adapter = new BasisShopAdapter(mActivity);
        lvData.setAdapter(adapter);


        // Load-more stays off even when the list is shorter than the screen, while over-scroll
        // dragging remains allowed.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        // getShopList takes no page argument, so load-more is switched off and marked as finished.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh calls the presenter directly and skips the login and state
                // checks done in getShopList.
                shopListPresenter.getShopList();
                // finishRefresh runs as soon as the presenter call returns, without waiting for
                // handleResponse to deliver the list.
                refreshLayout.finishRefresh();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the host activity in the shared Constant.nowContext on every resume, before the
        // reload starts.
        Constant.nowContext = getActivity();
        // The shop list reloads on every resume.
        getShopList();
    }

    @Override
    protected IPresenter createPresent() {
        // This is the only place shopListPresenter is assigned, so getShopList and the refresh
        // listener depend on it having run.
        shopListPresenter = new ShopListPresenter(getActivity());
        return shopListPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the inherited mView from its parent before unbinding this fragment's own
        // bindings.
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        unbinder.unbind();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_shopingcart;
    }

    @OnClick(R.id.ll_nodata)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_nodata:
                if (AntiShakeUtils.isInvalidClick(view))
                    //忽略过快的重复点击
                    return;
                // Tapping the empty-state placeholder retries the load with the same login checks.
                getShopList();
                break;
        }
    }

    /**
     * Requests the shop list only when logged in, a login is stored and Utils.checkState accepts its
     * state. With no stored login nothing is sent.
     */
    public void getShopList() {
        // When not logged in, the list and the placeholder stay as they were.
        if (!Constant.isLogin)
            return;
        // Reads the stored LoginBean under the names xmmginfo and login; its state is what
        // Utils.checkState judges.
        login = Utils.getBeanFromSp(mActivity, "xmmginfo", "login");
        if (login != null) {
            if (!Utils.checkState(mActivity, login.getState()))
                return;
            shopListPresenter.getShopList();
        }
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, mActivity);
    }

    @Override
    public void handleResponse(Object o, String requestTag) {
        // Responses with an empty tag, and any tag other than 商家列表, are ignored.
        if (TextUtils.isEmpty(requestTag))
            return;
        if (requestTag.equals("商家列表")) {
            // The response object is cast to String and parsed as a JSON list; a list of 0 shops
            // shows ll_nodata, while for example 3 shops hide it and fill the adapter.
            List<BasisShopInfo> list = Utils.fromJsonList((String) o, BasisShopInfo.class);
            llNodata.setVisibility(list.size() != 0 ? View.GONE : View.VISIBLE);
            adapter.loadData(list);
        }
    }


    /**
     * AutoSize scales against a 667dp design height, because isBaseOnWidth returns false.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
