/*
 * Shows a paged list of orders filtered by a state string and turns each row's buttons into
 * dialogs, presenter calls or other screens. getProductlist sends page, size 10, descending-id
 * sort and the state filter to FragmentOrdersPresenter.getOrders. Results come back through one of
 * the two handleResponse methods, which replace or append to ListData according to isLoding and
 * hand it to the adapter. pageId and isLoding are shared state: refresh, setType and resetList set
 * them to page 0 and replace mode before loading, and load-more increments pageId. Loading is
 * skipped when not logged in, or when a stored login exists whose state isn't AUTHENTICATED.
 */
package icl.com.xmmg.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.OrderAdapter;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.entity.OrderRowInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.base.BaseFragment;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.FragmentOrdersContract;
import icl.com.xmmg.mvp.presenter.FragmentOrdersPresenter;
import icl.com.xmmg.mvp.ui.activity.OrderDeliverDetail;
import icl.com.xmmg.mvp.ui.activity.OrderDetail;
import icl.com.xmmg.mvp.ui.activity.OrderPickup;
import icl.com.xmmg.mvp.ui.activity.OrderSettlement;
import icl.com.xmmg.mvp.ui.activity.OrderUnsubscribe;
import icl.com.xmmg.mvp.ui.activity.ProductPlaceOrder;
import icl.com.xmmg.ui.GoodsPickupEdit;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * CustomAdapt makes screen adaptation use the 667 dp height from getSizeInDp, since isBaseOnWidth
 * returns false.
 */
public class FragmentOrders extends BaseFragment implements FragmentOrdersContract.View, CustomAdapt {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private View view;
    /**
     * Sent as the "state" request parameter; it stays empty until setType is called.
     */
    private String type = "";
    /**
     * "下拉" means the next response replaces ListData and "上拉" means it is appended. Only load-more
     * sets "上拉", and a non-null response switches it back.
     */
    private String isLoding = "下拉";
    /**
     * Zero-based page sent as "page". A response that arrives while it is 0 re-enables load-more.
     */
    private int pageId = 0;
    /**
     * Indices match adapter positions and the Message.what values that row buttons post. A refresh
     * response replaces the whole list object, while load-more appends to it.
     */
    private List<OrderRowInfo> ListData;
    private OrderAdapter adapter;
    private FragmentOrdersPresenter mFragmentOrdersPresenter;
    /**
     * Reused for every request and cleared before it is filled.
     */
    private Map<String, String> param;
    /**
     * Re-read from shared preferences in onResume and getProductlist.
     */
    private LoginBean login;
    /**
     * Set when a row opens OrderDetail. While it is true, resetList does nothing, so returning
     * from the detail keeps the loaded pages. That skipped resetList, pull-to-refresh or initData
     * clears it.
     */
    public Boolean isGodetail = false;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj.toString().equals("取消")) {
                dialogCancel(msg.what);
            } else if (msg.obj.toString().equals("通知拿货")) {
                OrderRowInfo bean = ListData.get(msg.what);
                if (!TextUtils.isEmpty(bean.getSn()) && bean.getSn().startsWith("Y")) {
                    Intent intent = new Intent(mActivity, OrderPickup.class);
                    // For example, payMethod "CREDIT" adds isTotal=true, and any other value
                    // leaves the extra out.
                    if (!TextUtils.isEmpty(bean.getPayMethod()) && bean.getPayMethod().equals("CREDIT")) {
                        intent.putExtra("isTotal", true);
                    }
                    intent.putExtra("id", ListData.get(msg.what).getId());
                    startActivity(intent);
                }

            } else if (msg.obj.toString().equals("提货单")) {
                Intent intent = new Intent(mActivity, OrderDeliverDetail.class);
                intent.putExtra("title", "提货单");
                intent.putExtra("id", ListData.get(msg.what).getId());
                startActivity(intent);

            } else if (msg.obj.toString().equals("申请提货")) {
                Intent intent = new Intent(mActivity, OrderDeliverDetail.class);
                intent.putExtra("title", "申请提货");
                intent.putExtra("id", ListData.get(msg.what).getId());
                startActivity(intent);

            } else if (msg.obj.toString().equals("申请结算")) {
                Intent intent = new Intent(mActivity, OrderSettlement.class);
                intent.putExtra("id", ListData.get(msg.what).getId());
                startActivity(intent);
            } else if (msg.obj.toString().equals("修改")) {
                OrderRowInfo bean = ListData.get(msg.what);
                if (bean.getState().equals("REVOKING")) {
                    Intent intent = new Intent(mActivity, OrderUnsubscribe.class);
                    if (!TextUtils.isEmpty(bean.getPayMethod()) && bean.getPayMethod().equals("CREDIT")) {
                        intent.putExtra("isTotal", true);
                    }
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("isRevoke", false);
                    startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(bean.getSn())) {
                        return;
                    }
                    if (bean.getSn().startsWith("Y")) {
                        Intent intent = new Intent(mActivity, GoodsPickupEdit.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                    else if (bean.getSn().startsWith("J")) {
                        Intent intent = new Intent(mActivity, ProductPlaceOrder.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("type", 1);
                        intent.putExtra("supplierName", TextUtils.isEmpty(bean.getSupplierName()) ? "" : bean.getSupplierName());
                        startActivity(intent);
                    }
                    else if (bean.getSn().startsWith("S")) {
                        Intent intent = new Intent(mActivity, GoodsPickupEdit.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                }
            } else if (msg.obj.toString().equals("申请退订")) {
                OrderRowInfo bean = ListData.get(msg.what);
                Intent intent = new Intent(mActivity, OrderUnsubscribe.class);
                if (!TextUtils.isEmpty(bean.getPayMethod()) && bean.getPayMethod().equals("CREDIT")) {
                    intent.putExtra("isTotal", true);
                }
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            } else if (msg.obj.toString().equals("确认收货")) {
                dialogOk(msg.what);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow inflation and come before initData, because initData uses lvData
        // and refreshLayout.
        view = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * The filter is always stored, but it reloads only when logged in and attached to an activity.
     * Otherwise the new type is used by the next load. Unlike resetList, it ignores isGodetail.
     */
    public void setType(String type) {
        this.type = type;
        if (!Constant.isLogin || mActivity == null)
            return;
        // Restarts at page 0 in replace mode so the rows for the new filter replace the old ones.
        isLoding = "下拉";
        pageId = 0;
        getProductlist();
    }

    private void initData() {
        isGodetail = false;
        param = new HashMap<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        lvData.setLayoutManager(linearLayoutManager);
        ListData = new ArrayList<>();
        // The adapter gets the handler, so row buttons reach handleMessage.
        adapter = new OrderAdapter(mActivity, handler);
        lvData.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the whole row, serialized, together with its id.
                Intent intent = new Intent(mActivity, OrderDetail.class);
                intent.putExtra("orderRowInfo", (Serializable) ListData.get(position));
                intent.putExtra("id", ListData.get(position).getId());
                mActivity.startActivity(intent);
                isGodetail = true;
            }
        });

        // Stops load-more from firing when a short first page doesn't fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isGodetail = false;
                isLoding = "下拉";
                pageId = 0;
                getProductlist();
                // The spinner is closed right after the request is issued, not when the response
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoding = "上拉";
                pageId++;
                getProductlist();
                // As with refresh, this is closed without waiting for the page to come back.
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume so the shared context points at this fragment's activity.
        Constant.nowContext = getActivity();
        login = Utils.getBeanFromSp(mActivity, "xmmginfo", "login");
        // A missing login bean doesn't block the reload. Only a stored login whose state isn't
        // AUTHENTICATED does.
        if (!Constant.isLogin || (login != null && !checkState(login.getState())))
            return;

        // resetList checks isGodetail, so returning from the order detail screen doesn't reload.
        resetList();
    }

    @Override
    protected IPresenter createPresent() {
        // Kept in a field so the dialogs and getProductlist can call it directly.
        mFragmentOrdersPresenter = new FragmentOrdersPresenter();
        return mFragmentOrdersPresenter;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        // After this the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }

    @OnClick(R.id.tv_nodata)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_nodata:
                resetList();
                break;
        }
    }

    /**
     * Asks the user to confirm cancelling row i. On confirm, a REVOKING order goes to
     * orderRevokeCancel and any other order goes to orderCancel.
     */
    public void dialogCancel(int i) {
        final OrderRowInfo bean = ListData.get(i);
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialogDesign);
        dialog.setCancelable(true);
        View views = View.inflate(mActivity, R.layout.dialog_tips_normal, null);
        LinearLayout llCancel = views.findViewById(R.id.ll_cancel);
        LinearLayout llOk = views.findViewById(R.id.ll_ok);
        TextView tvTip = views.findViewById(R.id.tv_tip_content);
        TextView tv_cancel = views.findViewById(R.id.tv_cancel);
        TextView tv_ok = views.findViewById(R.id.tv_ok);
        // If the state is empty, the tip keeps the layout's default text.
        if (!TextUtils.isEmpty(ListData.get(i).getState()))
        {
            if (ListData.get(i).getState().equals("REVOKING")) {
                tvTip.setText("您确定要取消退订订单吗？");
            } else {
                tvTip.setText("您确定要取消订单吗？");
            }
        }

        tv_cancel.setText("取消");
        tv_ok.setText("确定");
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The row is taken when the dialog opens, so a list replaced meanwhile can't
                // change which order is cancelled.
                if (TextUtils.isEmpty(bean.getState())) {
                    return;
                }

                // The trading-time check runs only after the user confirms, not before the dialog
                // opens.
                if (!Utils.isCanBuy())
                {
                    ShowToast.showTips("非交易时间不能操作",mActivity);
                    return;
                }

                if (bean.getState().equals("REVOKING")) {
                    mFragmentOrdersPresenter.orderRevokeCancel(bean.getId(), mActivity);
                } else {
                    mFragmentOrdersPresenter.orderCancel(bean.getId(), mActivity);
                }
            }
        });
        dialog.setContentView(views);
        dialog.show();
    }

    /**
     * Asks the user to confirm receipt. The OK button sends the captured row's id to orderReceive,
     * with no trading-time check.
     */
    public void dialogOk(int i) {
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialogDesign);
        dialog.setCancelable(true);
        View views = View.inflate(mActivity, R.layout.dialog_tips_normal, null);
        LinearLayout llCancel = views.findViewById(R.id.ll_cancel);
        LinearLayout llOk = views.findViewById(R.id.ll_ok);
        TextView tvTip = views.findViewById(R.id.tv_tip_content);
        TextView tv_cancel = views.findViewById(R.id.tv_cancel);
        TextView tv_ok = views.findViewById(R.id.tv_ok);
        tvTip.setText("您确定已收货吗？");
        final OrderRowInfo bean = ListData.get(i);
        tv_cancel.setText("取消");
        tv_ok.setText("确定");
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragmentOrdersPresenter.orderReceive(bean.getId(), mActivity);
                dialog.dismiss();
            }
        });
        dialog.setContentView(views);
        dialog.show();
    }

    /**
     * Example: a row tap sets isGodetail. The next onResume clears it without reloading, and the
     * resume after that reloads page 0.
     */
    public void resetList() {
        if (isGodetail) {
            isGodetail = false;
            return;
        }
        // A null mActivity means the fragment is detached, so nothing loads.
        if (mActivity != null) {
            isLoding = "下拉";
            pageId = 0;
            getProductlist();
            // Redraws the current ListData before the new response arrives.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only for "AUTHENTICATED". Null, empty, "INTERESTING", "FAIL" and any other
     * string all give false.
     */
    public static boolean checkState(String state) {

        if (!TextUtils.isEmpty(state)) {
            if (state.equals("AUTHENTICATED")) {// 认证
                return true;
            } else if (state.equals("INTERESTING")) {// 认证中

                return false;
            } else if (state.equals("FAIL")) {// 认证失败

                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    public void getProductlist() {
        if (!Constant.isLogin)
            return;
        login =  Utils.getBeanFromSp(mActivity, "xmmginfo", "login");
        if (login != null)
        {
            if (!checkState(login.getState()))
                return;
        }

        param.clear();
        // Example: after a refresh and three load-mores, pageId is 3, so the request asks for page
        // "3" with size "10", sorted by id descending.
        param.put("page", pageId + "");
        param.put("size", "10");
        param.put("sort", "id,DESC");
        // An empty type sends an empty state value.
        param.put("state", type + "");
        mFragmentOrdersPresenter.getOrders(param, mActivity);
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, mActivity);
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void handleResponse(Object o, String requestTag) {
        // Only responses tagged "订单列表" are handled. The payload is a JSON string that is parsed
        // into OrderRowInfo rows.
        if (!requestTag.equals("订单列表"))
            return;
        List<OrderRowInfo> list = Utils.fromJsonList((String) o, OrderRowInfo.class);
        if (pageId == 0) {

            // Clears an earlier no-more-data state so load-more works again after a refresh.
            refreshLayout.setNoMoreData(false);

        }
        // Example: if load-more asks for page 2 and gets 0 rows, ListData is unchanged and the
        // footer switches to no more data.
        if (isLoding.equals("上拉")) {
            ListData.addAll(list);
            isLoding = "下拉";
            if (list.size() == 0)
                refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // The parsed list object itself becomes ListData.
            ListData = list;
        }
        // The no-data view reflects the whole list, not just the latest page.
        if (ListData.size() != 0) {
            llNodata.setVisibility(View.GONE);
        } else {
            llNodata.setVisibility(View.VISIBLE);
        }
        adapter.loadData(ListData);
    }

    /**
     * Takes an already parsed list and applies the same replace or append logic. It also handles
     * null: null during load-more shows a toast, and null during refresh shows the no-data view
     * while leaving ListData as it was.
     */
    @Override
    public void handleResponse(List list) {
        if (list != null) {
            if (pageId == 0) {

                refreshLayout.setNoMoreData(false);

            }
            if (isLoding.equals("上拉")) {
                ListData.addAll(list);
                isLoding = "下拉";
                if (list.size() == 0)
                    refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                ListData = list;
            }
            if (ListData.size() != 0) {
                llNodata.setVisibility(View.GONE);
            } else {
                llNodata.setVisibility(View.VISIBLE);
            }
            adapter.loadData(ListData);
        } else {
            if (isLoding.equals("上拉")) {
                isLoding = "下拉";
                ShowToast.showTips("暂无更多", mActivity);
            } else {
                llNodata.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public float getSizeInDp() {
        // The design height in dp used for scaling.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
