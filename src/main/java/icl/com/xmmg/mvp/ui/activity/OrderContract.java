/*
 * Shows the signed-in user's contracts as a paged list with pull-to-refresh and load-more, and
 * lets each contract be opened as an image page or sent to an email address. Requests go through
 * the presenter's getOrderContract(pageId) and sendEmail and come back in handleResponse, keyed by
 * a method label: "合同列表" replaces or extends the list, and "发送合同" saves the email address that was
 * used into the stored login. The refresh listeners and handleResponse share isLoding and pageId,
 * so every list request sets both before calling the presenter. Item taps reach the activity
 * through the Handler, which opens a popup to choose which contract to act on.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import icl.com.xmmg.adapter.ContractAdapter;
import icl.com.xmmg.entity.ContractInfo;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.OrderCtContract;
import icl.com.xmmg.mvp.presenter.OrderCtPresenter;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.ui.WebPathHelper;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.weigth.MyPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class OrderContract extends BaseActivity implements OrderCtContract, OrderCtContract.IView {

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
    private OrderCtPresenter mOrderCtPresenter;
    private ContractAdapter adapter;
    /**
     * Holds the list the adapter shows. A refresh replaces it with the parsed page list, and a
     * load-more appends the new page to it.
     */
    private List<ContractInfo> ListData;
    /**
     * "下拉" makes the next list response replace ListData, and "上拉" makes it append. handleResponse
     * sets it back to "下拉" after handling an appended page.
     */
    private String isLoding = "下拉";
    /**
     * Zero-based page index. It is reset to 0 on refresh and raised by one per load-more. When a
     * response arrives while it is 0, the no-more-data state is cleared.
     */
    private int pageId = 0;
    private MyPopupWindow menuWindow;
    /**
     * Labels for the popup's two buttons, rebuilt on every dialogContract call. Index 1 is an
     * empty string when only one contract label applies.
     */
    private List<String> contents = new ArrayList<>();
    /**
     * Address of the latest send request, kept so handleResponse can store it when "发送合同"
     * succeeds.
     */
    private String email;
    private Dialog dialog;
    /**
     * Loaded from shared preferences in initData. A non-empty contract email on it lets sending
     * skip the email dialog.
     */
    private LoginBean login;
    // 列表项点击后通过消息传来位置(what)和操作类型(obj)
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is used as an index into ListData, so it must be a position in the list
            // last loaded into the adapter. msg.obj is the operation label: "查看" views the
            // contract, and any other value sends it.
            dialogContract(ListData.get(msg.what), (String) msg.obj);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.order_contract;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("我的合同", R.color.bar_bg);
        // Must run after ButterKnife.bind, because initData uses the bound views.
        initData();

    }


    @Override
    protected IPresenter<BaseView> createPresent() {
        // Keeps a typed reference so the listeners can call getOrderContract and sendEmail
        // directly.
        mOrderCtPresenter = new OrderCtPresenter(this);
        return mOrderCtPresenter;
    }


    private void initData() {
        login = Utils.getBeanFromSp(this, "xmmginfo", "login");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lvData.setLayoutManager(linearLayoutManager);
        ListData = new ArrayList<>();
        // The adapter receives the handler, so item taps post messages back to this activity.
        adapter = new ContractAdapter(this, handler);
        lvData.setAdapter(adapter);
        // Load-more is offered only when the list fills the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoding = "下拉";
                pageId = 0;
                mOrderCtPresenter.getOrderContract(pageId);
                // The spinner is stopped right after the request is sent, not when the response
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoding = "上拉";
                // For example, after two load-mores pageId is 2, and the next refresh resets it to
                // 0.
                pageId++;
                refreshlayout.finishLoadmore();
                mOrderCtPresenter.getOrderContract(pageId);
            }
        });
        // The first load uses the same state as a pull-down refresh.
        isLoding = "下拉";
        pageId = 0;
        mOrderCtPresenter.getOrderContract(pageId);
    }

    /**
     * 初始化popwindow
     */
    private void dialogContract(final ContractInfo info, final String type) {
        // Example: with both contract ids present the labels are ["服务合同","正式合同"]. With only the
        // fee contract they are ["服务合同",""]. In every other case, including when both ids are
        // empty, they are ["正式合同",""].
        contents.clear();
        if (!TextUtils.isEmpty(info.getFeeContract()) && !TextUtils.isEmpty(info.getOfficialContract())) {
            contents.add("服务合同");
            contents.add("正式合同");
        } else if (!TextUtils.isEmpty(info.getFeeContract())) {
            contents.add("服务合同");
            contents.add("");
        } else {
            contents.add("正式合同");
            contents.add("");
        }
        menuWindow = new MyPopupWindow(OrderContract.this,
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // The popup closes before any action, so a later dialog or page is not
                        // covered by it.
                        menuWindow.dismiss();
                        switch (v.getId()) {
                            case R.id.btn_one:
                                //查看/发送第一项合同
                                getcontract(info, type, contents.get(0));
                                break;
                            // The second button acts only when its label is "正式合同". An empty
                            // label, from the single-contract cases, does nothing.
                            case R.id.btn_two: {
                                //查看/发送正式合同
                                if (contents.get(1).equals("正式合同"))
                                    getcontract(info, type, contents.get(1));
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }, contents.get(0), contents.get(1), "", "");
        menuWindow.setAnimationStyle(R.style.AnimBottom);
        // 显示窗口
        menuWindow.showAtLocation((View) findViewById(R.id.lv_data),
                Gravity.BOTTOM | Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
    }


    /**
     * 根据参数执行相应的操作
     *
     * @param info  合同实体类
     * @param type  操作类型（查看或发送）
     * @param title 合同类型
     */
    private void getcontract(final ContractInfo info, String type, String title) {
        // "查看" opens the contract as an image page. Any other type mails it. The path is the
        // configured base URL for "anonym/contracts/", then the contract id, then "/jpg", stored
        // in WebPathHelper's static fields before it is started.
        if (type.equals("查看")) {
            // The label picks the id: "服务合同" uses the fee contract, and any other label uses the
            // official contract.
            if (title.equals("服务合同")) {
                WebPathHelper.path = SysConfig.getURL("anonym/contracts/") + info.getFeeContract() + "/jpg";
            } else {
                WebPathHelper.path = SysConfig.getURL("anonym/contracts/") + info.getOfficialContract() + "/jpg";
            }
            WebPathHelper.title = title;
            startActivity(new Intent(this, WebPathHelper.class));
        } else {
            if (title.equals("服务合同")) {
                dialogComntractPost(info.getFeeContract());
            } else {
                dialogComntractPost(info.getOfficialContract());
            }
        }
    }

    /**
     * 发送合同到邮箱
     *
     * @param url 合同标识
     */
    private void dialogComntractPost(final String url) {
        //判断是否已有邮箱，有则不用再次填写
        if (!TextUtils.isEmpty(login.getContract_email())) {
            // Reuses the saved address without showing a dialog. email is set as well, so the
            // success handler saves the same value again.
            email = login.getContract_email();
            mOrderCtPresenter.sendEmail(url, login.getContract_email());
            return;
        }
        /**
         * 输入邮箱
         */
        dialog = new Dialog(this, R.style.MyDialogDesign);
        // The dialog cannot be cancelled by back or outside taps, so only its two buttons close
        // it.
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_post_tips, null);
        Button btn_cancle = view.findViewById(R.id.btn_cancel);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        final EditText et_post = view.findViewById(R.id.et_post);

        btn_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only emptiness is checked. Any non-empty text is sent as typed.
                if (TextUtils.isEmpty(et_post.getText().toString())) {
                    ShowToast.showTips("请输入邮箱地址", OrderContract.this);
                    return;
                }
                email = et_post.getText().toString();
                mOrderCtPresenter.sendEmail(url, email);
                // The dialog closes as soon as the request is sent, before any response.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);
    }

    @Override
    public void handleResponse(Object result, String method) {
        // Responses without a method label are ignored.
        if (TextUtils.isEmpty(method)) {
            return;
        }
        if (method.equals("发送合同")) {
            showMessage("合同发送成功");
            // After a successful send, the address is written into login and persisted, so later
            // sends skip the dialog.
            login.setContract_email(email);
            Utils.saveBean2Sp(this, login, "xmmginfo", "login");
        } else if (method.equals("合同列表")) {
            // The result is a JSON string. A null list is handled by the failure branch below.
            List<ContractInfo> list = Utils.fromJsonList((String) result, ContractInfo.class);
            if (list != null) {
                // On a first-page response, this clears a no-more-data state left by an earlier
                // empty load-more.
                if (pageId == 0)
                    refreshLayout.setNoMoreData(false);
                if (isLoding.equals("上拉")) {
                    ListData.addAll(list);
                    isLoding = "下拉";
                    // An empty appended page blocks further load-more until a first-page response
                    // clears it again.
                    if (list.size() == 0)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                } else
                    ListData = list;
                // The empty view follows the size of the whole list after the merge, not just the
                // new page.
                if (ListData.size() != 0) {
                    llNodata.setVisibility(View.GONE);
                } else {
                    llNodata.setVisibility(View.VISIBLE);
                }
                // The adapter is reloaded with the whole list on every successful response.
                adapter.loadData(ListData);
            } else {
                // On a failed parse, a load-more only shows a toast and pageId stays raised. A
                // refresh shows the empty view without reloading the adapter.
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
            case R.id.tv_nodata:
                // Tapping the no-data text repeats the first-page request, the same as a pull-down
                // refresh.
                isLoding = "下拉";
                pageId = 0;
                mOrderCtPresenter.getOrderContract(pageId);
                break;
        }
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
