/*
 * Shows one of three account views (own assets, credit account, deduction account) and a paged,
 * date-filtered list of its money records. The "type" intent extra picks the request path and the
 * header labels. Pull-to-refresh, load-more, the retry text and the two date pickers all set the
 * page and mode fields and then call the presenter. Each reply arrives in handleResponse, which
 * fills the header amounts for the current type. It then either replaces the list (mode "下拉") or
 * appends to it (mode "上拉") and hands the result to the adapter.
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

import cn.finalteam.toolsfinal.DateUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.AmountRecordAdapter;
import icl.com.xmmg.entity.BalanceMoneyInfo;
import icl.com.xmmg.entity.MoneyInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.AccountAmountContract;
import icl.com.xmmg.mvp.presenter.AmountsPresenter;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//资金里面的记录页面
public class AmountsRecord extends BaseActivity implements AccountAmountContract, AccountAmountContract.IView {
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
    @BindView(R.id.tv_available_content)
    TextView tvAvailableContent;
    @BindView(R.id.tv_capital_available)
    TextView tvCapitalAvailable;
    @BindView(R.id.tv_debat_temporary)
    TextView tvDebatTemporary;
    @BindView(R.id.ll_debat_temporary)
    LinearLayout llDebatTemporary;
    @BindView(R.id.tv_total_content)
    TextView tvTotalContent;
    @BindView(R.id.tv_capital_total)
    TextView tvCapitalTotal;
    @BindView(R.id.tv_frozen_content)
    TextView tvFrozenContent;
    @BindView(R.id.tv_capital_frozen)
    TextView tvCapitalFrozen;
    @BindView(R.id.ll_capital_frozen)
    LinearLayout llCapitalFrozen;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_date_start)
    TextView tvDateStart;
    @BindView(R.id.tv_date_end)
    TextView tvDateEnd;
    /**
     * Set by createPresent. initData, the listeners and the click handler all call the presenter
     * through this field.
     */
    private AmountsPresenter amountsPresenter;
    /**
     * Request path passed to every getAmountsData call. Only types 1, 2 and 3 assign it in
     * initData; any other type leaves it unset.
     */
    private String address;
    private int type;
    /**
     * Mode flag for the next reply: "下拉" means the records replace the list, "上拉" means they are
     * appended. handleResponse sets it back to "下拉" after an append.
     */
    private String isLoding = "下拉";
    private AmountRecordAdapter adapter;
    /**
     * Current list content. A replacing reply swaps this reference for the parsed records list,
     * and a later append adds to that same list.
     */
    private List<MoneyInfo> ListData;
    /**
     * Zero-based page index. Load-more increments it; every other request resets it to 0, and
     * handleResponse clears the no-more-data state when it is 0.
     */
    private int pageId = 0;
    /**
     * Used only to parse the two picked dates so their order can be compared.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Filter dates as formatted by DateUtils.formatDate. They start as empty strings and are sent
     * with every request.
     */
    private String startDate,endDate;
    private Gson gson = new Gson();

    @Override
    protected int getLayout() {
        return R.layout.account_amount_design;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, because initData writes to the bound label and layout
        // views right away.
        ButterKnife.bind(this);
        initData();

    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        // Assigns the field while returning, so amountsPresenter is the same object the base class
        // receives.
        return amountsPresenter = new AmountsPresenter(this);

    }

    private void initData() {
        // A missing extra gives -1, which matches no case below, so the labels and the request
        // path stay as they are.
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 1:
                initTitle("自有资产", R.color.bar_bg);
                llCapitalFrozen.setVisibility(View.VISIBLE);
                address = "customer/account/balance";
                break;
            case 2:
                initTitle("信用账户", R.color.bar_bg);
                // The credit account is the only type that shows the temporary-debt row, and it
                // relabels all three header captions.
                llDebatTemporary.setVisibility(View.VISIBLE);
                llCapitalFrozen.setVisibility(View.VISIBLE);
                tvAvailableContent.setText("待还金额（元）");
                tvTotalContent.setText("信用额度");
                tvFrozenContent.setText("临时额度");
                address = "customer/account/credit";
                break;
            case 3:
                initTitle("抵扣账户", R.color.bar_bg);
                // The deduction account hides the frozen row and uses only the total and available
                // fields in handleResponse.
                llCapitalFrozen.setVisibility(View.GONE);
                tvAvailableContent.setText("累计收入（元）");
                tvTotalContent.setText("抵扣额度");
                address = "customer/account";
                break;
        }
        LinearLayoutManager l = new LinearLayoutManager(this);
        lvData.setLayoutManager(l);
        ListData = new ArrayList<>();
        adapter = new AmountRecordAdapter(this);
        lvData.setAdapter(adapter);

        // Load-more only triggers when the list is taller than the screen; over-scroll dragging
        // stays enabled.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoding = "下拉";
                pageId = 0;
                amountsPresenter.getAmountsData(pageId, address,startDate,endDate);
                // The refresh indicator is closed as soon as the request is issued, not when the
                // reply comes back.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoding = "上拉";
                // The page is advanced before the request, and the footer is closed before the
                // call, without waiting for the reply.
                pageId++;
                refreshLayout.finishLoadmore();
                amountsPresenter.getAmountsData(pageId, address,startDate,endDate);
            }
        });
        // First load: page 0 in replace mode, with both dates empty.
        isLoding = "下拉";
        pageId = 0;
        startDate = "";
        endDate = "";
        amountsPresenter.getAmountsData(pageId, address,startDate,endDate);
    }

    @Override
    public void showMessage(String s) {
        ShowToast.showTips(s,this);
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @OnClick({R.id.base_back, R.id.tv_nodata,R.id.tv_date_end,R.id.tv_date_start})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                finish();
                break;
            // Tapping the empty-state text repeats a first-page request with the current dates.
            case R.id.tv_nodata:
                isLoding = "下拉";
                pageId = 0;
                amountsPresenter.getAmountsData(pageId, address,startDate,endDate);
                break;
            case R.id.tv_date_start:
                //日期选择器
                Utils.setDatePickerDesign(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The start date is parsed first. If that parse throws, endDate is never
                        // parsed, and any Date that failed stays null.
                        Date date_start = null;
                        Date date_end = null;

                        try {
                            date_start = sdf.parse(DateUtils.formatDate(date));
                            date_end = sdf.parse(endDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The order check runs only when both dates parsed. So a start date is
                        // accepted without comparison while endDate cannot be parsed.
                        if (date_start != null && date_end != null ) {
                            if(date_end.before(date_start)){
                                showMessage("请选择正确的开始时间");
                                return;
                            }
                        }
                        // Only a valid start date is stored. It reloads page 0 in replace mode so
                        // the list restarts under the new range.
                        startDate = DateUtils.formatDate(date);
                        tvDateStart.setText(DateUtils.formatDate(date));
                        isLoding = "下拉";
                        pageId = 0;
                        amountsPresenter.getAmountsData(pageId, address,startDate,endDate);
                    }
                }, "选择开始时间");
                break;
            case R.id.tv_date_end:
                //日期选择器
                Utils.setDatePickerDesign(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // This callback has no order check of its own. startDate is given to the
                        // picker as a calendar, together with Utils.getCalendar().
                        endDate = DateUtils.formatDate(date);
                        tvDateEnd.setText(DateUtils.formatDate(date));
                        isLoding = "下拉";
                        pageId = 0;
                        amountsPresenter.getAmountsData(pageId, address,startDate,endDate);
                    }
                }, "选择结束时间", Utils.string2Calendar(startDate), Utils.getCalendar());
                break;
        }
    }

    @Override
    public void handleResponse(Object data, String url) {
        // Only the "资金列表" tag is handled. data is cast to String and parsed as JSON, so any other
        // payload type would throw ClassCastException.
        if (!TextUtils.isEmpty(url)) {
            if(url.equals("资金列表")){
                BalanceMoneyInfo paramsInfo = gson.fromJson((String) data, BalanceMoneyInfo.class);
                switch (type) {
                    case 1:
                        // Available equals balance minus frozen, shown only when both are present:
                        // a balance of 1000 with 200 frozen shows 1000, 200 and 800.
                        if(paramsInfo.getBalance()!=null){
                            tvCapitalTotal.setText(""+Utils.formatStringNodot(paramsInfo.getBalance()));
                            //冻结可用
                            if(paramsInfo.getBalanceFrozen()!=null) {
                                tvCapitalFrozen.setText("" + Utils.formatStringNodot(paramsInfo.getBalanceFrozen()));
                                tvCapitalAvailable.setText(""+Utils.formatStringNodot(paramsInfo.getBalance().subtract(paramsInfo.getBalanceFrozen())));
                            }
                        }

                        break;
                    case 2:
                        //信用总额度
                        if(paramsInfo.getCredit()!=null){
                            tvCapitalTotal.setText(""+Utils.formatStringNodot(paramsInfo.getCredit()));
                        }
                        //待还金额
                        if(paramsInfo.getCreditDebt()!=null) {
                            tvCapitalAvailable.setText(""+Utils.formatStringNodot(paramsInfo.getCreditDebt()));
                        }
                        //已使用临时额度
                        if(paramsInfo.getTemporaryCreditDebt()!=null) {
                            tvDebatTemporary.setText(""+Utils.formatStringNodot(paramsInfo.getTemporaryCreditDebt()));
                        }
                        //临时额度
                        if(paramsInfo.getTemporaryCredit()!=null) {
                            tvCapitalFrozen.setText(""+Utils.formatStringNodot(paramsInfo.getTemporaryCredit()));
                        }
                        break;
                    case 3:
                        //抵扣账户额度
                        if(paramsInfo.getProfit()!=null) {
                            tvCapitalTotal.setText(""+Utils.formatStringNodot(paramsInfo.getProfit()));
                        }
                        //累计收入
                        if(paramsInfo.getProfitIncomeCumulative()!=null) {
                            tvCapitalAvailable.setText(""+Utils.formatStringNodot(paramsInfo.getProfitIncomeCumulative()));
                        }
                        break;
                }
                // Header values above are updated even when records is null; only the list
                // handling depends on it.
                if (paramsInfo.getRecords() != null) {
                    //如果是下拉更新的时候，就重置nomoredata
                    if(pageId ==0){
                        refreshLayout.setNoMoreData(false);
                    }
                    if (isLoding.equals("上拉")) {
                        ListData.addAll(paramsInfo.getRecords());
                        isLoding = "下拉";
                        // An empty appended page marks the end of the list. A non-empty one leaves
                        // load-more enabled.
                        if (paramsInfo.getRecords().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // Any reply not in append mode replaces the whole list, including the
                        // first load and date changes.
                        ListData = paramsInfo.getRecords();
                    }
                    // The empty-state view follows the merged list, so an empty appended page
                    // keeps the existing rows visible.
                    if (ListData.size() != 0) {
                        llNodata.setVisibility(View.GONE);
                    } else {
                        llNodata.setVisibility(View.VISIBLE);

                    }
                    adapter.loadData(ListData);
                } else {
                    // A null records list during load-more only shows a toast and restores replace
                    // mode. In any other mode the empty-state view is shown and the old rows are
                    // left in the adapter.
                    if (isLoding.equals("上拉")) {
                        isLoding = "下拉";
                        ShowToast.showTips("暂无更多",this);
                    } else {
                        llNodata.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

    }
}
