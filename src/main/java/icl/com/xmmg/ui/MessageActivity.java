/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, plus a title-bar
 * action that marks all messages read and reloads. isLoding records whether the current request
 * replaces the list ("下拉") or appends to it ("上拉"), and pageId is the zero-based page being
 * requested. Resume, refresh, the empty-state tap and a successful mark-all each reset to page 0
 * in replace mode. A failed load-more steps pageId back so the same page is asked for again.
 */
package icl.com.xmmg.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.MessageAdapter;
import icl.com.xmmg.base.BaseActivity;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.MessageInfo;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.net.DialogCallback;
import icl.com.xmmg.net.HttpErrorCallback;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_nodata;
    private LinearLayout ll_nodata;
    private RecyclerView lv_data;
    /**
     * Sent as the alias parameter of every list request; initView fixes it to "message".
     */
    private String type;
    private MessageAdapter adapter;
    /**
     * The list handed to the adapter. It is replaced on a page-0 load and grows on each load-more.
     */
    private List<MessageInfo> ListData;
    private RefreshLayout refreshLayout;
    /**
     * Request mode marker: "上拉" appends the next page, "下拉" replaces the list. After every append
     * or rollback it is set back to "下拉".
     */
    private String isLoding = "下拉";
    private Gson gson = new Gson();
    /**
     * Zero-based page sent as the page parameter. Load-more increments it before the request, and
     * a failure decrements it.
     */
    private int pageId = 0;
    private TextView base_operation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        setBack();
        initView();
    }

    private void initView() {
        type = "message";
        setTitle("消息盒子");
        base_operation = findViewById(R.id.base_operation);
        base_operation.setText("全部已读");
        base_operation.setOnClickListener(this);
        ll_nodata = findViewById(R.id.ll_nodata);
        tv_nodata = findViewById(R.id.tv_nodata);
        tv_nodata.setOnClickListener(this);
        lv_data = findViewById(R.id.lv_data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv_data.setLayoutManager(linearLayoutManager);
        ListData = new ArrayList<>();
        adapter = new MessageAdapter(this);
        lv_data.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Load-more is disabled while the list does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoding = "下拉";
                pageId = 0;
                getProductlist();
                // The spinner is closed right after the request is queued, without waiting for its
                // result.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoding = "上拉";
                // The page is advanced before the request, so a failed request has to undo this
                // step.
                pageId++;
                getProductlist();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 0 on every resume, but only while Constant.isLogin is
        // true.
        if (Constant.isLogin) {
            isLoding = "下拉";
            pageId = 0;
            getProductlist();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the empty-state text retries the first page.
            case R.id.tv_nodata:
                isLoding = "下拉";
                pageId = 0;
                getProductlist();
                break;
            case R.id.base_operation:
                postALL();
                break;
        }

    }

    /**
     * Sends the confirm request with article "All". On success handleResponse reloads page 0 so
     * the read state updates.
     */
    public void postALL() {
        OkGo.<String>post(SysConfig.getURL("customer/set/confirm"))
                .tag(this)
                .params("article", "All", new boolean[0])
                .execute(new DialogCallback(this) {
                    @Override
                    public void onSuccess(Response response) {
                        handleResponse(response, "全部已读");
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        HttpErrorCallback.handleError(response);
                    }
                });
    }

    public void getProductlist() {
        OkGo.<String>get(SysConfig.getURL(SysConfig.noticeList))
                .tag(this)
                .params("page", "" + pageId, new boolean[0])
                .params("size", "10", new boolean[0])
                .params("alias", "" + type, new boolean[0])
                .execute(new DialogCallback(this) {
                    @Override
                    public void onSuccess(Response response) {
                        handleResponse(response, "列表");
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        // Example: pageId is 1 and load-more raises it to 2; if that request fails
                        // it goes back to 1, so the next load-more asks for page 2 again.
                        if (isLoding.equals("上拉")) {
                            pageId--;
                            isLoding = "下拉";
                        }
                        HttpErrorCallback.handleError(response);
                    }
                });
    }

    /**
     * Parses the body as ReturnInfo and branches on the title tag. A code of 0 either reloads the
     * list after mark-all or merges a page into ListData. Any other code rolls back a pending
     * load-more and then shows the server error.
     */
    protected <T> void handleResponse(Response response, String title) {
        ReturnInfo returnInfo = gson.fromJson(response.body().toString(), ReturnInfo.class);
        if (returnInfo.getCode() == 0) {
            String dataStr = "";
            if (returnInfo.getData() != null) {
                dataStr = gson.toJson(returnInfo.getData().getData()).toString();
            }
            if (title.equals("全部已读")) {
                isLoding = "下拉";
                pageId = 0;
                getProductlist();
            } else if (title.equals("列表")) {
                // A null result from parsing leaves the list and the empty-state view unchanged.
                List<MessageInfo> pro = Utils.fromJsonList(dataStr, MessageInfo.class);
                if (pro != null) {
                    // A page-0 load clears any earlier no-more-data state so load-more works again
                    // after a refresh.
                    if (pageId == 0) {
                        refreshLayout.setNoMoreData(false);
                    }
                    if (isLoding.equals("上拉")) {
                        ListData.addAll(pro);
                        isLoding = "下拉";
                        // An empty appended page means the end has been reached, so further
                        // load-more is stopped until the next page-0 load.
                        if (pro.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A replace load swaps in the new page, dropping everything loaded before.
                        ListData = pro;
                    }
                    if (ListData.size() != 0) {
                        ll_nodata.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.VISIBLE);
                    }
                    // The adapter always receives the whole accumulated list, not just the newest
                    // page.
                    adapter.loadData(ListData);
                }
            }
        } else {
            // A server-side error on a load-more is rolled back the same way as a network error.
            if (title.equals("列表") && isLoding.equals("上拉")) {
                pageId--;
                isLoding = "下拉";
            }
            HttpErrorCallbackShow.handleError(returnInfo);
        }
    }
}
