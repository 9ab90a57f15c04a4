/*
 * Shows a paged list of demand items split into two tabs by a "true"/"false" demandType, with
 * pull-to-refresh, load-more, delete and edit. Refresh, load-more and tab clicks set pageId and
 * isLoding and ask DemandPresenter for a page. The presenter answers through handleResponse with a
 * tag string, and the reply either replaces or extends listData before being pushed into
 * DemandAdapter. The adapter reports row actions through the handler as Messages carrying the row
 * index and an action word. Delete goes through a confirmation dialog and the shared position
 * field, while edit and add open DemandAdd, whose result code 1 reloads page 0.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import icl.com.xmmg.adapter.DemandAdapter;
import icl.com.xmmg.entity.DemandInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.DemandContract;
import icl.com.xmmg.mvp.presenter.DemandPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Function   商品需求库
 */
public class DemandManage extends BaseActivity implements DemandContract, DemandContract.IView {

    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.base_operation)
    TextView baseOperation;
    @BindView(R.id.tv_hasbasis)
    TextView tvHasbasis;
    @BindView(R.id.tv_hasbasis_line)
    TextView tvHasbasisLine;
    @BindView(R.id.ll_hasbasis)
    LinearLayout llHasbasis;
    @BindView(R.id.tv_nobasis)
    TextView tvNobasis;
    @BindView(R.id.tv_nobasis_line)
    TextView tvNobasisLine;
    @BindView(R.id.ll_nobasis)
    LinearLayout llNobasis;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * Zero-based page last requested: refresh and tab switches set it to 0 and each load-more adds
     * 1, so two pulls up after a refresh request pages 1 and then 2.
     */
    private int pageId = 0;
    /**
     * isLoding is "下拉" (pull down) for a load that replaces the list and "上拉" (pull up) for one
     * that appends, and handleResponse reads it and then resets it. demandType is "true" or
     * "false" and picks both the highlighted tab and the list requested.
     */
    private String demandType, isLoding = "下拉";
    private DemandPresenter demandPresenter;
    private DemandAdapter adapter;
    /**
     * The list the adapter shows and the one that row indexes from the handler refer to; a
     * replacing load swaps in the parsed list object instead of copying into it.
     */
    private List<DemandInfo> listData;

    @Override
    protected int getLayout() {
        return R.layout.product_demand;
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        demandPresenter = new DemandPresenter(this);
        return demandPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTitle and initData, because both use the bound views.
        ButterKnife.bind(this);
        initTitle("需求库", R.color.bar_bg);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        demandType = getIntent().getStringExtra("demandType");
        demandType = "true";
        baseOperation.setText("添加需求");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lvData.setLayoutManager(linearLayoutManager);
        listData = new ArrayList<>();
        // The adapter gets the handler so that row actions come back as Messages to the handler
        // below.
        adapter = new DemandAdapter(this, handler, demandType);
        lvData.setAdapter(adapter);
        // Load-more stays off while the content does not fill the screen, so a short first page
        // cannot trigger a request for page 1.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoding = "下拉";
                pageId = 0;
                demandPresenter.getDemand(demandType, pageId);
                // The refresh spinner is closed right after the request is sent, not when the
                // response arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoding = "上拉";
                // pageId moves forward before the request, and handleResponse appends the reply
                // because isLoding is now "上拉".
                pageId++;
                refreshlayout.finishLoadmore();
                demandPresenter.getDemand(demandType, pageId);
            }
        });
        // initTable styles the tabs and sends the first request, for page 0.
        initTable();
    }

    /**
     * 初始化按钮
     */
    public void initTable() {
        // Both tabs are first reset to the plain style (text_san colour, 14sp, routine font,
        // bar_bg underline) so that only the selected one ends up highlighted.
        tvHasbasis.setTextColor(getResources().getColor(R.color.text_san));
        tvHasbasis.setTextSize(14);
        tvNobasis.setTextColor(getResources().getColor(R.color.text_san));
        tvNobasis.setTextSize(14);
        Utils.initTextroutine(tvHasbasis);
        Utils.initTextroutine(tvNobasis);
        tvHasbasisLine.setBackgroundColor(getResources().getColor(R.color.bar_bg));
        tvNobasisLine.setBackgroundColor(getResources().getColor(R.color.bar_bg));
        // The selected tab gets main_color text and underline, 16sp and the medium font.
        if (demandType.equals("true")) {
            Utils.initTextMedium(tvHasbasis);
            tvHasbasisLine.setBackgroundColor(getResources().getColor(R.color.main_color));
            tvHasbasis.setTextColor(getResources().getColor(R.color.main_color));
            tvHasbasis.setTextSize(16);
        } else {
            Utils.initTextMedium(tvNobasis);
            tvNobasisLine.setBackgroundColor(getResources().getColor(R.color.main_color));
            tvNobasis.setTextColor(getResources().getColor(R.color.main_color));
            tvNobasis.setTextSize(16);
        }
        // Paging state is reset and the adapter is given the type before the request, so the reply
        // replaces the previous tab's list instead of being appended to it.
        isLoding = "下拉";
        pageId = 0;
        adapter.setDemandType(demandType);
        demandPresenter.getDemand(demandType, pageId);
    }

    /**
     * 删除弹出框
     */
    private Dialog dialog;
    /**
     * Row index of the item awaiting deletion, set by the handler and read again in handleResponse
     * to remove that same row once the server confirms.
     */
    private int position;

    public void dialogDelete() {
        // A new dialog is built for each delete request; the dialog field refers to the latest
        // one, which handleResponse dismisses.
        dialog = new Dialog(this, R.style.MyDialogDesign);
        dialog.setCancelable(true);
        View dialogView = View.inflate(this, R.layout.dialog_tips_normal, null);
        LinearLayout ll_cancel = dialogView.findViewById(R.id.ll_cancel);
        LinearLayout ll_ok = dialogView.findViewById(R.id.ll_ok);
        TextView tv_tip_content = dialogView.findViewById(R.id.tv_tip_content);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        tv_tip_content.setText("确认删除该条需求商品？");
        tv_cancel.setText("否");
        tv_ok.setText("是");
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only sends the delete request, and the dialog stays open until
                // handleResponse receives "删除需求" and closes it.
                demandPresenter.deleteDemand(listData.get(position).getDemandId());
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter's Message carries the row index in what and the action word in obj,
            // which must be non-null: "删除" (delete) opens the confirmation dialog and "修改"
            // (modify) opens DemandAdd.
            if (msg.obj.toString().equals("删除")) {
                position = msg.what;
                dialogDelete();
            } else if (msg.obj.toString().equals("修改")) {
                Intent returnIntent = new Intent(DemandManage.this, DemandAdd.class);
                // The item is passed as Serializable together with its id, and request code 1
                // brings the result back to onActivityResult.
                returnIntent.putExtra("demandInfo", (Serializable) listData.get(msg.what));
                returnIntent.putExtra("demandId", listData.get(msg.what).getDemandId());
                startActivityForResult(returnIntent, 1);
            }
        }
    };

    @Override
    public void showMessage(String str) {
        ShowToast.showTips(str, this);
    }

    @Override
    public void handleResponse(Object obj, String str) {
        // Responses are routed by their tag, and an empty tag is ignored.
        if (TextUtils.isEmpty(str))
            return;
        if (str.equals("需求列表")) {
            // The list reply arrives as a JSON string; a null parse result is handled by the else
            // branch below.
            List<DemandInfo> demandList = Utils.fromJsonList((String) obj, DemandInfo.class);
            if (demandList != null) {
                // A page-0 reply turns load-more back on, since an earlier empty page may have
                // switched it off.
                if (pageId == 0) {
                    refreshLayout.setNoMoreData(false);
                }
                if (isLoding.equals("上拉")) {
                    listData.addAll(demandList);
                    isLoding = "下拉";
                    // An empty appended page marks the end: if pages 0 and 1 hold data and page 2
                    // returns an empty list, load-more stops until the next page-0 reply.
                    if (demandList.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    listData = demandList;
                }
                // The empty-state view follows the combined list, not only the latest page.
                if (listData.size() != 0) {
                    llNodata.setVisibility(View.GONE);
                } else {
                    llNodata.setVisibility(View.VISIBLE);
                }
                adapter.loadData(listData);
            } else {
                // When parsing gives null, a load-more shows the "暂无更多" (no more) toast and keeps
                // the current rows, while a replacing load shows the empty-state view and leaves
                // the adapter untouched.
                if (isLoding.equals("上拉")) {
                    isLoding = "下拉";
                    ShowToast.showTips("暂无更多", this);
                } else {
                    llNodata.setVisibility(View.VISIBLE);
                }
            }
        } else if (str.equals("删除需求")) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Removes the row saved in position when the delete was confirmed, then redraws the
            // list.
            listData.remove(position);
            adapter.loadData(listData);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch reads the result code, not the request code, so only a child result of 1
        // triggers a reload from page 0. RESULT_CANCELED and any other code leave the list as it
        // is.
        if (resultCode == RESULT_CANCELED)
            return;
        switch (resultCode) {
            case 1:
                isLoding = "下拉";
                pageId = 0;
                demandPresenter.getDemand(demandType, pageId);
                break;
        }
    }

    @Override
    @OnClick({R.id.base_back, R.id.base_operation, R.id.ll_hasbasis, R.id.ll_nobasis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                // Each branch returns early when AntiShakeUtils reports the click as invalid; the
                // tab branches pass 500 to it.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                finish();
                break;
            case R.id.base_operation:     //添加需求
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                Intent intent = new Intent(this, DemandAdd.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_hasbasis:     //有依据
                if (AntiShakeUtils.isInvalidClick(view, 500)) {
                    return;
                }
                // A click on the tab already shown does nothing; otherwise the type flips and
                // initTable restyles the tabs and reloads from page 0.
                if (demandType.equals("true"))
                    return;
                demandType = "true";
                initTable();
                break;
            case R.id.ll_nobasis:      //无依据
                if (AntiShakeUtils.isInvalidClick(view, 500)) {
                    return;
                }
                if (demandType.equals("false"))
                    return;
                demandType = "false";
                initTable();
                break;
        }
    }

    @Override
    public float getSizeInDp() {
        // Supplies 375 as the size in dp for the base class, which pairs it with isBaseOnWidth
        // below returning true.
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
