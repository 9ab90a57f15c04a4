/*
 * Lists the user's orders that can be invoiced and lets the user tick them one by one or all at
 * once. It shows the count and sum of the ticked orders and passes their ids and total to
 * BillingInvoice. BillingManagePresenter fetches pages through getOrderInvoice(pageId, "true") and
 * replies through handleResponse with the type 开票列表. The string isLoding decides whether a reply
 * replaces ListData (下拉) or is appended to it (上拉). ListData holds the check flags, and initAmount
 * rebuilds lists, totalAmount and isall from those flags after every change, so those three fields
 * are derived and should not be edited on their own.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.BillingAdapter;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.ContractInfo;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.BillingManageContract;
import icl.com.xmmg.mvp.presenter.BillingManagePresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BillingMnage extends BaseActivity implements BillingManageContract, BillingManageContract.IView {

    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.base_operation)
    TextView baseOperation;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cb_select)
    ImageView cbSelect;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Serializes the selected ids into the intent extra sent by the next button.
     */
    private Gson gson=new Gson();
    private List<ContractInfo> ListData; //列表数据
    private BillingAdapter adapter; //列表适配器
    private LoginBean login;
    /**
     * Set only by initAmount: true when the checked count equals the row count, which includes an
     * empty list, where 0 equals 0.
     */
    private boolean isall;//是否全部选中
    private BigDecimal totalAmount;//总金额
    /**
     * Cleared and refilled by initAmount and read by the next button, so it always mirrors the
     * flags in ListData at the last recount.
     */
    private List<Long> lists;//选中开票的订单id
    /**
     * Holds either 下拉 (the next reply replaces the list) or 上拉 (the next reply is appended).
     * handleResponse sets it back to 下拉 after an append, so only the reply that follows a
     * load-more is appended.
     */
    private String isLoding = "下拉";
    /**
     * Starts at 0. Refresh, resume, the no-data text and result code 12 reset it to 0, and each
     * load-more adds 1.
     */
    private int pageId = 0;//订单列表页码
    private BillingManagePresenter billingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which configures baseOperation, lvData, refreshLayout
        // and the adapter through the bound fields.
        ButterKnife.bind(this);
        initTitle("开票管理", R.color.bar_bg);
        initData();
    }
    @Override
    protected IPresenter<BaseView> createPresent() {
        // Kept in billingPresenter as well as returned, because the refresh, load-more, resume and
        // click handlers call getOrderInvoice on it directly.
        billingPresenter = new BillingManagePresenter(this);
        return billingPresenter;
    }
    private void initData() {
        isall=false;
        totalAmount=new BigDecimal(0);
        // When this yields null, the next button returns without acting, since it checks login
        // before opening the invoice screen.
        login= Utils.getBeanFromSp(this,"xmmginfo","login");
        baseOperation.setText("开票记录");
        baseOperation.setTextColor(getResources().getColor(R.color.text_liu));
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        lvData.setLayoutManager(layoutManager);
        ListData =new ArrayList<>();
        lists =new ArrayList<>();
        adapter=new BillingAdapter(this);
        lvData.setAdapter(adapter);
        // Tapping a row flips its check flag, redraws the list and recounts the selection. The
        // flag lives on the ContractInfo object itself, so set() writes back the same object.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                ContractInfo info= ListData.get(postion);
                if(info.isCheck()){//转为未选中
                    info.setCheck(false);
                }else{//转为选中
                    info.setCheck(true);
                }
                ListData.set(postion, info);
                adapter.loadData(ListData);
                initAmount();
            }
        });
        // Load-more stays off while the rows do not fill the screen, so a short first page cannot
        // trigger a request for page 1.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isLoding="下拉";
                pageId=0;
                billingPresenter.getOrderInvoice(pageId,"true");
                // The spinner closes right after the request is sent, not when the reply arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isLoding="上拉";
                // The page number rises before the request is sent, so page 1, then 2, and so on
                // are requested after the first page.
                pageId++;
                refreshlayout.finishLoadmore();
                billingPresenter.getOrderInvoice(pageId,"true");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // While logged in, every resume reloads page 0, and because replies arrive unchecked,
        // returning from another screen clears all ticks.
        Constant.nowContext=this;
        if(Constant.isLogin){
            isLoding="下拉";
            pageId=0;
            billingPresenter.getOrderInvoice(pageId,"true");
        }

    }

    /**
     * Walks ListData once. Example: rows with amounts 100, 50.5 and 20, the first two checked,
     * give integer 2, totalAmount 150.5 and both ids in lists. isall becomes false, and the
     * summary shows 2 orders with the total formatted by Utils.formatStringNodot.
     */
    private void initAmount() {
        lists.clear();
        Integer integer=0;
        totalAmount=new BigDecimal(0);
        for (int i=0;i< ListData.size();i++){
            if(ListData.get(i).isCheck()){
                integer++;
                totalAmount=totalAmount.add(ListData.get(i).getAmount());
                lists.add(ListData.get(i).getId());
            }
        }
        // The select-all icon follows the fresh counts rather than the old isall, so ticking rows
        // one by one keeps it in step.
        if(integer== ListData.size()){
            isall=true;
            cbSelect.setBackground(getResources().getDrawable(R.drawable.selector_yes));
        }else {
            isall=false;
            cbSelect.setBackground(getResources().getDrawable(R.drawable.selector_no));

        }
        tvOrderCount.setText(Html.fromHtml(integer+"个订单，合计：<font color='#FDB415'>￥"+ Utils.formatStringNodot(totalAmount)+"</font>"));

    }

    /***
     * 全选 or 未选中
     * @param isSelect
     */
    private void selectAll(boolean isSelect) {
        // Gives every row the same flag and then lets initAmount recompute the totals and the
        // icon, so the icon the caller set beforehand is set again here.
        for (int i=0;i< ListData.size();i++){
            ContractInfo info= ListData.get(i);
            info.setCheck(isSelect);
            ListData.set(i, info);
        }
        adapter.loadData(ListData);
        initAmount();
    }

    @Override
    @OnClick({R.id.base_back, R.id.base_operation, R.id.tv_nodata, R.id.cb_select, R.id.ll_select, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;
            case R.id.base_operation://开票记录
                // Clicks that AntiShakeUtils rejects are ignored before the record screen opens.
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                Intent intent=new Intent(this,BillingRecord.class);
                startActivity(intent);
                break;
            case R.id.tv_nodata:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                isLoding="下拉";
                pageId=0;
                billingPresenter.getOrderInvoice(pageId,"true");
                break;
            case R.id.cb_select://选择全部
                // The icon and its row toggle the same way: isall, as last computed by initAmount,
                // picks whether everything is cleared or checked.
                if(isall){
                    cbSelect.setBackground(getResources().getDrawable(R.drawable.selector_no));
                    selectAll(false);
                }else {
                    cbSelect.setBackground(getResources().getDrawable(R.drawable.selector_yes));
                    selectAll(true);

                }
                break;
            case R.id.ll_select://选择全部
                if(isall){
                    cbSelect.setBackground(getResources().getDrawable(R.drawable.selector_no));
                    selectAll(false);
                }else {
                    cbSelect.setBackground(getResources().getDrawable(R.drawable.selector_yes));
                    selectAll(true);

                }
                break;
            case R.id.tv_next:
                if (AntiShakeUtils.isInvalidClick(view))
                    return;
                // The checks run in order: at least one order must be ticked, then a saved login
                // must exist, then that login must have an invoice address. Each failure returns
                // without opening BillingInvoice.
                if(lists.size()==0){
                    ShowToast.showTips("请至少选择一个订单",this);
                    return;
                }
                if(login==null)
                    return;
                if(!login.isHasInvoiceAddress()){
                    ShowToast.showTips("请先完善收票地址信息！",this);
                    return;
                }
                Intent intent1=new Intent(this,BillingInvoice.class);
                // ids is a JSON array of the checked order ids in list order, such as [12,15].
                // totalAmount is the BigDecimal's string form, such as 150.5.
                intent1.putExtra("ids", gson.toJson(lists));
                intent1.putExtra("totalAmount",totalAmount+"");
                startActivity(intent1);
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 12 reloads page 0; any other result leaves the list as it is.
        if(resultCode==12){
            isLoding="下拉";
            pageId=0;
            billingPresenter.getOrderInvoice(pageId,"true");
        }
    }

    @Override
    public void showMessage(String s) {
        ShowToast.showTips(s, this);
    }

    @Override
    public void handleResponse(Object o, String type) {
        // Replies of any other type are ignored.
        if (type.equals("开票列表")) {
            List<ContractInfo> data = Utils.fromJsonList((String) o, ContractInfo.class);
            if (data != null) {
                // A reply for page 0 re-enables load-more after an earlier no-more-data state.
                if (pageId == 0) {//下拉时重置为可上拉
                    refreshLayout.setNoMoreData(false);
                }
                // Fetched orders always start unchecked, whatever flag they arrived with.
                for(int i=0;i<data.size();i++){
                    ContractInfo info=data.get(i);
                    info.setCheck(false);
                    data.set(i,info);
                }
                if (isLoding.equals("上拉")) {//如果是上拉请求，则将数据叠加到源数据集中
                    ListData.addAll(data);
                    isLoding = "下拉";
                    // An empty appended page stops further load-more until the next page-0 reply.
                    if (data.size() == 0) {//上拉，没数据提示
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A replace takes the fetched list object itself as ListData, dropping all
                    // earlier rows and their checks.
                    ListData =data;
                }
                if (ListData.size() != 0) {//有数据 隐藏提示布局
                    llNodata.setVisibility(View.GONE);
                } else {//显示没数据提示布局
                    llNodata.setVisibility(View.VISIBLE);
                }
               adapter.loadData(ListData);
                // Recounts the total after each response; fetched orders arrive unchecked and
                // earlier checks on appended pages are kept.
                initAmount();
            } else {
                // With no parsable list, a load-more shows the 暂无更多 tip, while any other request
                // shows the no-data layout. In both cases the existing rows are left as they were.
                if (isLoding.equals("上拉")) {//上拉时，加载的数据为空
                    isLoding = "下拉";
                    ShowToast.showTips("暂无更多",this);
                } else {
                    llNodata.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }
    @Override
    protected int getLayout() {
        return R.layout.order_billing_manage;
    }
}
