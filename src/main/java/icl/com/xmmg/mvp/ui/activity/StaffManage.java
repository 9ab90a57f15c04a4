/*
 * Lists a company's staff in a pull-to-refresh RecyclerView and lets an administrator add, edit,
 * delete or promote members through dialogs. initData reads the caller's userType, wires the
 * refresh layout and asks StaffPresenter for page 0. After that, pull-down reloads page 0 and
 * load-more asks for the next page. Row actions from MemberCompanyAdapter arrive as Handler
 * messages carrying the row position and an action label; they open the input or confirm dialog
 * and store the row id in the shared id field. The presenter answers through handleResponse, which
 * either merges a page into ListData or, after any change, dismisses the dialog and reloads from
 * page 0.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.MemberCompanyAdapter;
import icl.com.xmmg.entity.EmployeeRowInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.OrderCtContract;
import icl.com.xmmg.mvp.presenter.StaffPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @instructions: 会员管理页面
 */

public class StaffManage extends BaseActivity implements OrderCtContract, OrderCtContract.IView {
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.base_operation)
    TextView baseOperation;
    @BindView(R.id.daohang_detail_header)
    RelativeLayout daohangDetailHeader;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MemberCompanyAdapter adapter;
    /**
     * Id of the row the current dialog acts on. The Handler sets it for delete and promote, and
     * dialogMember sets it for edit; the dialog's confirm button then reads it.
     */
    private Long id;
    private StaffPresenter staffPresenter;
    /**
     * Rows currently shown, indexed by the positions the adapter sends. A page-0 load replaces the
     * list and a load-more extends it.
     */
    private List<EmployeeRowInfo> ListData;
    /**
     * The open dialog. dialogMember and dialogOperate both assign it, so handleResponse dismisses
     * whichever was opened last.
     */
    private Dialog dialog;
    /**
     * Zero-based page asked of the presenter. It is 0 after a refresh or any change, and load-more
     * increments it.
     */
    private int pageId = 0;
    /**
     * isLoding holds "下拉" for a replacing load or "上拉" for an appending one, and goes back to "下拉"
     * once a load-more answer is handled. operationtype is "add" or "change" and picks the
     * dialogMember branch. userType starts as the intent extra and is handed to the adapter and
     * the presenter.
     */
    private String isLoding = "下拉",operationtype,userType;

    @Override
    protected int getLayout() {
        return R.layout.member_company;
    }

    @Override
    public float getSizeInDp() {
        return 667.0F;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("企业管理", R.color.bar_bg);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        staffPresenter = new StaffPresenter(this);
        return staffPresenter;
    }

    private void initData() {
        userType = getIntent().getStringExtra("userType");
        // Only an "ADMINISTRATOR" caller gets the enabled "添加" button, which is the entry to add
        // mode. Any other value blanks and disables it.
        if(userType.equals("ADMINISTRATOR")) {
            baseOperation.setText("添加");
            baseOperation.setEnabled(true);
            baseOperation.setTextColor(getResources().getColor(R.color.text_san));
        }else{
            baseOperation.setText("");
            baseOperation.setEnabled(false);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        lvData.setLayoutManager(manager);
        ListData = new ArrayList<>();
        // The adapter gets this handler so each row can post its actions back here, plus the
        // caller's userType.
        adapter = new MemberCompanyAdapter(this, handler,userType);
        lvData.setAdapter(adapter);
        // Load-more stays off while the list does not fill the screen, so a short first page does
        // not trigger a request for page 1.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoding = "下拉";
                pageId=0;
                staffPresenter.getInvoiceAddress(pageId);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoding = "上拉";
                // The page number advances before the request. With pages 0 and 1 shown, the next
                // pull asks for page 2, and handleResponse appends it because isLoding is "上拉".
                pageId++;
                refreshLayout.finishLoadmore();
                staffPresenter.getInvoiceAddress(pageId);
            }
        });
        // The initial load uses the same settings as a pull-down, so the first answer replaces the
        // empty list.
        isLoding = "下拉";
        pageId = 0;
        staffPresenter.getInvoiceAddress(pageId);
    }

    /**
     * Builds the add/edit form. In add mode the fields start empty, the password row shows,
     * userType is forced to "EMPLOYEE" and position is not read. In edit mode, name and mobile
     * come from ListData at position, mobile is locked, the password row is hidden, and id and
     * userType are copied from that row.
     */
    public void dialogMember(int position) {
        dialog = new Dialog(this, R.style.MyDialogDesign);
        // Back presses do not close it. It closes through the cancel button or in handleResponse
        // after a change answer arrives.
        dialog.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_input_tips, null);
        TextView tvTitle = view.findViewById(R.id.tv_tip_title);
        EditText et_personname = view.findViewById(R.id.et_personname);
        EditText et_mobile = view.findViewById(R.id.et_mobile);
        EditText et_password = view.findViewById(R.id.et_password);
        et_password.setHint("请输入6-20位密码");
        LinearLayout layout = view.findViewById(R.id.ll_password);
        if ("add".equals(operationtype)) {
            tvTitle.setText("添加员工");
            userType = "EMPLOYEE";
            et_personname.setText("");
            et_mobile.setText("");
            layout.setVisibility(View.VISIBLE);
            et_password.setText("");
            et_mobile.setEnabled(true);
            et_password.setEnabled(true);
        } else {
            tvTitle.setText("编辑员工");
            et_personname.setText("" + ListData.get(position).getName());
            et_mobile.setText("" + ListData.get(position).getMobile());
            layout.setVisibility(View.GONE);
            id = ListData.get(position).getId();
            userType = ListData.get(position).getType();
            et_mobile.setEnabled(false);
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so one confirm does not send the request twice.
                if (AntiShakeUtils.isInvalidClick(v)) return;
                // Adding sends a null id. Editing sends the stored row id along with whatever text
                // the hidden password field holds.
                if ("add".equals(operationtype))
                    staffPresenter.checkInput(userType, operationtype,et_personname.getText().toString(), et_mobile.getText().toString(), et_password.getText().toString(), null);
                else
                    staffPresenter.checkInput(userType, operationtype,et_personname.getText().toString(), et_mobile.getText().toString(), et_password.getText().toString(), id);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Confirm dialog shared by delete and promote. An empty name selects the delete wording;
     * otherwise the name is shown highlighted through Html.fromHtml. On confirm it dismisses
     * first, then calls deleteEmployee with the id field, which the Handler set just before, or
     * updateEmployeeToManage with the row's mobile.
     */
    public void dialogOperate(final String type,String name,final String mobile) {
        dialog = new Dialog(this, R.style.MyDialogDesign);
        dialog.setCancelable(true);
        View view = View.inflate(this, R.layout.dialog_tips_normal, null);
        LinearLayout llCancel = view.findViewById(R.id.ll_cancel);
        LinearLayout llOk = view.findViewById(R.id.ll_ok);
        TextView tvContent = view.findViewById(R.id.tv_tip_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        if (TextUtils.isEmpty(name)) {
            tvContent.setText("您确定要删除该成员吗？");
            tvCancel.setText("取消");
            tvOk.setText("确定");
        } else {
            tvContent.setText(Html.fromHtml("您确定要将<font color='#FDB415'>" +name +"</font>设置为管理员？"));
            tvCancel.setText("否");
            tvOk.setText("是");
        }
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type.equals("删除")) {
                    staffPresenter.deleteEmployee(id);
                } else {
                    staffPresenter.updateEmployeeToManage(mobile);
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Receives row actions from the adapter. msg.what is the row index into ListData and the text
     * of msg.obj names the action; any other label is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj.toString().equals("删除")) {
                // The id is recorded before the dialog opens because dialogOperate's confirm reads
                // it later.
                id = ListData.get(msg.what).getId();
                dialogOperate("删除",null,null);
            } else if (msg.obj.toString().equals("修改")) {
                // Marking "change" makes dialogMember take the edit branch for this row.
                operationtype = "change";
                dialogMember(msg.what);
            } else if (msg.obj.toString().equals("设为管理员")) {
                id = ListData.get(msg.what).getId();
                dialogOperate("设为管理员",ListData.get(msg.what).getName(),ListData.get(msg.what).getMobile());
            }
        }
    };


    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);
    }

    @Override
    public void handleResponse(Object data, String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.equals("员工列表")) {
            // The data is a JSON array string. If parsing yields null, a refresh leaves the list
            // unchanged, while a load-more shows "暂无更多".
            List<EmployeeRowInfo> list = Utils.fromJsonList((String) data, EmployeeRowInfo.class);
            if (list != null) {
                // A page-0 answer clears any earlier no-more-data state, so load-more works again
                // after a refresh.
                if (pageId == 0)
                    refreshLayout.setNoMoreData(false);
                // In append mode an empty page, such as page 3 returning 0 rows, marks the end so
                // the footer stops loading.
                if (isLoding.equals("上拉")) {
                    ListData.addAll(list);
                    isLoding = "下拉";
                    if (list.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Replacing adopts the parsed list object itself as ListData, so later appends
                    // extend that object.
                    ListData = list;
                }
                adapter.loadData(ListData);
            } else {
                if (isLoding.equals("上拉")) {
                    isLoding = "下拉";
                    ShowToast.showTips("暂无更多", this);
                }
            }
        } else if (action.equals("删除员工") || action.equals("添加员工")||action.equals("修改员工")||action.equals("设为管理员")) {
            // After a promotion, the page's userType becomes "EMPLOYEE" and the adapter is updated
            // with it.
            if(action.equals("设为管理员")){
                userType = "EMPLOYEE";
                adapter.updateUserType(userType);
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Every change the presenter confirms ends in a fresh page-0 load, so the list is
            // refetched.
            isLoding = "下拉";
            pageId = 0;
            staffPresenter.getInvoiceAddress(pageId);
        }
    }

    @Override
    @OnClick({R.id.base_back, R.id.base_operation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.base_operation:
                // Position 0 is not read in add mode.
                operationtype = "add";
                dialogMember(0);
                break;
        }
    }
}
