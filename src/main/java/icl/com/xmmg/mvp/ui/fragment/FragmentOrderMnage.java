/*
 * Shows the user's orders in a three-page ViewPager (processing, receiving, all), with a toggle
 * between common and demand orders. Both the selected filter and the toggle are kept in the "xmmg"
 * shared preferences as "orderType" and "isDemandOrder". When the view is created, initData builds
 * the pages and calls initOrderType, which styles the toggle and calls initPage to pick the page
 * from the saved orderType. Swiping or tapping a tab runs onPageSelected and then setBg, which
 * restyles the tabs, resets that page's list and saves the new orderType.
 */
package icl.com.xmmg.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.SimpleFragmentPagerAdapter;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.mvp.base.BaseFragment;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.presenter.FragmentOrderManagePresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Also supplies its own screen-size basis for autosize scaling through CustomAdapt.
 */
public class FragmentOrderMnage extends BaseFragment implements ViewPager.OnPageChangeListener, CustomAdapt {
    //所在activity
    protected Activity mActivity;

    @BindView(R.id.tv_order_common)
    TextView tvOrderCommon;
    @BindView(R.id.tv_order_demand)
    TextView tvOrderDemand;
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.base_title)
    TextView baseTitle;
    @BindView(R.id.daohang_detail_header)
    LinearLayout daohangDetailHeader;
    @BindView(R.id.tv_tab_waiting)
    TextView tvTabWaiting;
    @BindView(R.id.tv_line_waiting)
    TextView tvLineWaiting;
    @BindView(R.id.tv_tab_keeping)
    TextView tvTabKeeping;
    @BindView(R.id.tv_line_keeping)
    TextView tvLineKeeping;
    @BindView(R.id.tv_tab_receiving)
    TextView tvTabReceiving;
    @BindView(R.id.tv_line_receiving)
    TextView tvLineReceiving;
    @BindView(R.id.tv_tab_settle)
    TextView tvTabSettle;
    @BindView(R.id.tv_line_settle)
    TextView tvLineSettle;
    @BindView(R.id.tv_tab_all)
    TextView tvTabAll;
    @BindView(R.id.tv_line_all)
    TextView tvLineAll;
    /**
     * Holds exactly three pages: 0 processing, 1 receiving, 2 all.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Page list handed to the pager adapter; its order fixes the page indexes used throughout this
     * class.
     */
    private List<Fragment> fragment = new ArrayList<>();


    /**
     * myFragmentProcessing, myFragmentReceiving and myFragmentAll back pages 0, 1 and 2 and are
     * created in initData.
     */
    private FragmentOrders myFragmentProcessing;
    private FragmentOrders myFragmentReceiving;
    private FragmentOrders myFragmentWaiting;
    private FragmentOrders myFragmentSettle;
    private FragmentOrders myFragmentAll;
    /**
     * Mirrors the saved "orderType" preference; an empty string stands for the all-orders page.
     */
    private String orderType;

    private View rootView;
    /**
     * True when demand orders are selected in the toggle; saved under "isDemandOrder".
     */
    private boolean isDemandOrder;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Runs before onCreateView, so mActivity is ready when that method stores it and reads
     * preferences; the cast fails if the host is not an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_manage, container, false);
        // Set before initData because initData and initPage read preferences through
        // Constant.nowContext.
        Constant.nowContext = mActivity;
        // Binding must come before initData, which touches the bound views right away.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    /**
     * Builds the pages on every new view; views from an earlier creation are replaced by the new
     * binding.
     */
    private void initData() {
        isDemandOrder = Utils.getBooleanSP(mContext, "xmmg", "isDemandOrder", false);
        llLine.setBackgroundColor(getResources().getColor(R.color.bar_bg));

        orderType = Utils.getStringSP(Constant.nowContext, "xmmg", "orderType", "");
        baseTitle.setText("我的订单");
        myFragmentProcessing = new FragmentOrders();
        myFragmentProcessing.setType("PROCESSING");
        myFragmentReceiving = new FragmentOrders();
        myFragmentReceiving.setType("RECEIVING");
        // An empty type is what the all-orders page uses, matching the empty orderType.
        myFragmentAll = new FragmentOrders();
        myFragmentAll.setType("");
        // Cleared first so a second onCreateView does not add the pages twice.
        fragment.clear();
        fragment.add(myFragmentProcessing);
        fragment.add(myFragmentReceiving);
        fragment.add(myFragmentAll);
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragment));
        // Registered before initOrderType, so the page chosen there also runs onPageSelected and
        // setBg when the page actually changes.
        viewPager.setOnPageChangeListener(this);
        initOrderType();
    }

    @Override
    protected IPresenter createPresent() {
        return new FragmentOrderManagePresenter();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleResponse(Object object, String tag) {

    }

    /**
     * Drops the view references after the view is gone; unbinding a second time would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * With isBaseOnWidth false, autosize scales this screen against a 667dp height.
     */
    @Override
    public float getSizeInDp() {
        return 667f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @OnClick({R.id.tv_order_common, R.id.tv_order_demand, R.id.tv_tab_receiving, R.id.tv_tab_all
            , R.id.tv_tab_waiting, R.id.tv_tab_settle, R.id.tv_tab_keeping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_common:
                // Each case passes rootView and 200 to the same check and does nothing when it
                // reports an invalid click.
                if (AntiShakeUtils.isInvalidClick(rootView, 200)) {
                    return;
                }
                // Switching the toggle saves the choice, then restyles it and reloads the current
                // page through initOrderType.
                isDemandOrder = false;
                Utils.saveBooleanSP(mContext, "xmmg", "isDemandOrder", isDemandOrder);
                initOrderType();
                break;
            case R.id.tv_order_demand:
                if (AntiShakeUtils.isInvalidClick(rootView, 200)) {
                    return;
                }
                isDemandOrder = true;
                Utils.saveBooleanSP(mContext, "xmmg", "isDemandOrder", isDemandOrder);
                initOrderType();
                break;
            case R.id.tv_tab_all:
                if (AntiShakeUtils.isInvalidClick(rootView, 200)) {
                    return;
                }
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_tab_waiting:
                if (AntiShakeUtils.isInvalidClick(rootView, 200)) {
                    return;
                }
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_keeping:
                if (AntiShakeUtils.isInvalidClick(rootView, 200)) {
                    return;
                }
                // tv_tab_keeping and tv_tab_receiving both select page 1.
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab_receiving:
                if (AntiShakeUtils.isInvalidClick(rootView, 200)) {
                    return;
                }
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab_settle:
                if (AntiShakeUtils.isInvalidClick(rootView, 200)) {
                    return;
                }
                viewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Picks the page from the saved orderType; has=true only switches the page, and has=false also
     * resets that page's list. For example, "WAITING_DELIVERY" selects page 1. If the pager was
     * elsewhere, onPageSelected then calls setBg, which resets the list too and saves "RECEIVING"
     * in place of "WAITING_DELIVERY". Unknown values and "RECEIVING_SETTLED" both fall back to
     * page 2.
     */
    public void initPage(boolean has) {
        orderType = Utils.getStringSP(Constant.nowContext, "xmmg", "orderType", "");
        if (TextUtils.isEmpty(orderType)) {
            viewPager.setCurrentItem(2);
            if (!has)
                myFragmentAll.resetList();
        } else if (orderType.equals("PROCESSING")) {
            viewPager.setCurrentItem(0);
            if (!has)
                myFragmentProcessing.resetList();
        } else if (orderType.equals("WAITING_DELIVERY")) {
            viewPager.setCurrentItem(1);
            if (!has)
                myFragmentReceiving.resetList();
        } else if (orderType.equals("RECEIVING")) {
            viewPager.setCurrentItem(1);
            if (!has)
                myFragmentReceiving.resetList();
        } else if (orderType.equals("RECEIVING_SETTLED")) {
            viewPager.setCurrentItem(2);
            if (!has)
                myFragmentAll.resetList();
        } else {
            viewPager.setCurrentItem(2);
            if (!has)
                myFragmentAll.resetList();
        }
    }

    /**
     * Called after any change to isDemandOrder: styles the toggle, clears isGodetail on the
     * visible page, then reloads it through initPage(false).
     */
    private void initOrderType() {
        if (!isDemandOrder) {
            tvOrderCommon.setTextColor(getResources().getColor(R.color.purewhite));
            tvOrderCommon.setBackground(null);
            tvOrderDemand.setTextColor(getResources().getColor(R.color.text_san));
            tvOrderDemand.setBackgroundResource(R.drawable.btn_main_outer_right);
        } else {
            tvOrderDemand.setTextColor(getResources().getColor(R.color.purewhite));
            tvOrderDemand.setBackground(null);
            tvOrderCommon.setTextColor(getResources().getColor(R.color.text_san));
            tvOrderCommon.setBackgroundResource(R.drawable.btn_main_outer_left);
        }
        // Only pages 0 to 2 exist, so any other index leaves every isGodetail flag unchanged.
        switch (viewPager.getCurrentItem()) {
            case 0:
                myFragmentProcessing.isGodetail = false;
                break;
            case 1:
                myFragmentReceiving.isGodetail = false;
                break;
            case 2:
                myFragmentAll.isGodetail = false;
                break;
        }
        initPage(false);
    }

    /**
     * Resets all five tab labels to grey at size 14 and every underline to the bar color, then
     * highlights the given tab and line.
     */
    public void setBg(TextView textView, TextView line, int position) {
        tvTabWaiting.setTextColor(getResources().getColor(R.color.text_san));
        tvTabWaiting.setTextSize(14);
        tvTabKeeping.setTextColor(getResources().getColor(R.color.text_san));
        tvTabKeeping.setTextSize(14);
        tvTabReceiving.setTextColor(getResources().getColor(R.color.text_san));
        tvTabReceiving.setTextSize(14);
        tvTabSettle.setTextColor(getResources().getColor(R.color.text_san));
        tvTabSettle.setTextSize(14);
        tvTabAll.setTextColor(getResources().getColor(R.color.text_san));
        tvTabAll.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.main_color));
        textView.setTextSize(16);

        tvLineWaiting.setBackgroundColor(getResources().getColor(R.color.bar_bg));
        tvLineKeeping.setBackgroundColor(getResources().getColor(R.color.bar_bg));
        tvLineReceiving.setBackgroundColor(getResources().getColor(R.color.bar_bg));
        tvLineSettle.setBackgroundColor(getResources().getColor(R.color.bar_bg));
        tvLineAll.setBackgroundColor(getResources().getColor(R.color.bar_bg));
        line.setBackgroundResource(R.drawable.btn_order_title);
        // Only positions 0 to 2 update orderType, reset that page's list and save the type; any
        // other position changes styling only.
        switch (position) {
            case 0:
                orderType = "PROCESSING";
                myFragmentProcessing.isGodetail = false;
                myFragmentProcessing.resetList();
                Utils.saveStringSP(mActivity, "xmmg", "orderType", orderType);
                break;
            case 1:
                orderType = "RECEIVING";
                myFragmentReceiving.isGodetail = false;
                myFragmentReceiving.resetList();
                Utils.saveStringSP(mActivity, "xmmg", "orderType", orderType);
                break;
            case 2:
                orderType = "";
                myFragmentAll.isGodetail = false;
                myFragmentAll.resetList();
                Utils.saveStringSP(mActivity, "xmmg", "orderType", orderType);
                break;
        }
    }

    /**
     * Each of the three pages maps to its tab and underline; for example, a swipe to page 1
     * highlights the receiving tab and saves "RECEIVING".
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                setBg(tvTabWaiting, tvLineWaiting, 0);
                break;
            case 1:
                setBg(tvTabReceiving, tvLineReceiving, 1);
                break;
            case 2:
                setBg(tvTabAll, tvLineAll, 2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_manage;
    }

    /**
     * Bound together with the fields above; initData sets its background to the bar color.
     */
    @BindView(R.id.ll_line)
    LinearLayout llLine;
}
