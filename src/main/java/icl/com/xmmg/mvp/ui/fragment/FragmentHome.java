/*
 * Shows the app's home screen: the latest price and its change against the previous settlement,
 * the market basis, a two-column grid of basis goods, an ad banner and shortcut buttons. Each
 * onResume asks the presenter for cities, the home page and, when logged in, notification state.
 * Replies come back through handleResponse, keyed by a tag string, which fills the views. A
 * Handler loop then pushes the shared latest price from Constant.mBourseInfo into the goods grid
 * every 3 seconds until onDestroyView stops it. Navigation from the grid, the banner and the
 * buttons is gated on Constant.isLogin and the stored login record.
 */
package icl.com.xmmg.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.ProductBasisHomeAdapter;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.AdIdentInfo;
import icl.com.xmmg.entity.BasisGoodsInfo;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.entity.ReturnListInfo;
import icl.com.xmmg.entity.SynchroInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.base.BaseFragment;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.FragmentHomeContract;
import icl.com.xmmg.mvp.presenter.FragmentHomePresenter;
import icl.com.xmmg.mvp.ui.LoginActivity;
import icl.com.xmmg.mvp.ui.activity.ProductDetail;
import icl.com.xmmg.mvp.ui.activity.ProductSearchRecord;
import icl.com.xmmg.mvp.ui.activity.ShopBasis;
import icl.com.xmmg.mvp.ui.activity.ShopList;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.ui.CityBasisInfo;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.ui.WebBridgeWebView;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;
import icl.com.xmmg.weigth.MyAdGallery;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

public class FragmentHome extends BaseFragment implements FragmentHomeContract.View, CustomAdapt {

    @BindView(R.id.tv_market)
    TextView tvMarket;
    @BindView(R.id.ll_product_more)
    LinearLayout llProductMore;
    @BindView(R.id.tv_last_price)
    TextView tvLastPrice;
    @BindView(R.id.tv_up_price)
    TextView tvUpPrice;
    @BindView(R.id.tv_basis_price)
    TextView tvBasisPrice;
    @BindView(R.id.tv_up_percent)
    TextView tvUpPercent;
    /**
     * Root view inflated in onCreateView; initData looks the ad gallery up through it, so it must
     * be set before initData runs.
     */
    private View v;

    @BindView(R.id.tv_basis_product_desc)
    TextView tvBasisProductDesc;
    @BindView(R.id.tv_basis_shop_desc)
    TextView tvBasisShopDesc;

    private LoginBean loginInfo;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    private ProductBasisHomeAdapter adapter;
    /**
     * Current goods shown in the grid. The click handler indexes it by adapter position, and the
     * refresh loop uses its size as the item count, so it is replaced together with
     * adapter.loadData.
     */
    private List<BasisGoodsInfo> basisGoodsList;

    Unbinder unbinder;
    /**
     * Last notice dialog created; it is kept so a second notice is not stacked on one still
     * showing.
     */
    private Dialog dialogAgrement;

    /**
     * Set once banners have been loaded into the gallery, so later home page replies do not
     * restart it. It is reset to false in onCreateView, so a recreated view loads banners again.
     */
    private boolean hasAd;

    @BindView(R.id.tv_basis_desc)
    TextView tvBasisDesc;

    @BindView(R.id.tv_basis_history)
    TextView tvBasisHistory;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;


    private Gson gson = new Gson();
    // 每 3 秒用最新现货价格刷新商品列表
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 每次的刷新
                case 0:
                    // Clears any other pending tick first, so overlapping loops started by several
                    // home page replies collapse into a single 3-second chain.
                    handler.removeMessages(0);
                    if (adapter != null) {
                        if (Constant.mBourseInfo != null) {
                            // The price is pushed into the adapter before the rows are notified,
                            // so each rebind sees the new value. Payload 1 asks for a partial
                            // rebind of every row instead of a full reload.
                            adapter.updatePrice(Constant.mBourseInfo.getLast()); // 更新现货价格给到商品列表里面
                            for (int i = 0; i < basisGoodsList.size(); i++) {
                                adapter.notifyItemChanged(i, 1);
                            }
                        }
                    }
                    // Reschedules itself, so the loop runs until onDestroyView removes all
                    // messages. It keeps rescheduling even while no price or adapter is available.
                    handler.sendEmptyMessageDelayed(0, 3 * 1000);
                    break;
            }
        }
    };

    @BindView(R.id.ll_forward_settlement)
    LinearLayout llForwardSettlement;
    @BindView(R.id.ll_forward_transaction)
    LinearLayout llForwardTransaction;
    @BindView(R.id.ll_spots_mall)
    LinearLayout llSpotsMall;
    @BindView(R.id.ll_basis_mall)
    LinearLayout llBasisMall;
    @BindView(R.id.base_top)
    LinearLayout baseTop;
    @BindView(R.id.base_top_line)
    TextView baseTopLine;
    @BindView(R.id.ll_detail_header)
    LinearLayout llDetailHeader;
    @BindView(R.id.ll_shop_more)
    LinearLayout llShopMore;
    @BindView(R.id.ll_basis_product)
    LinearLayout llBasisProduct;
    @BindView(R.id.ll_basis_shop)
    LinearLayout llBasisShop;
    private FragmentHomePresenter fragmentHomePresenter;
    private List<AdIdentInfo> mAdIdentInfoList;// 广告列表
    private String[] adImageUrls;// 广告栏数据
    @BindView(R.id.adgallery)
    MyAdGallery adgallery;
    @BindView(R.id.ll_smallcircle)
    LinearLayout llSmallcircle;// 小圆点

    /**
     * Host activity captured in onAttach. Navigation, dialogs and resources all use it, and the
     * null checks below guard against a detached fragment.
     */
    protected Activity mActivity;

    /**
     * Casts the context to Activity, so the fragment must be hosted by an Activity. The
     * MainActivity casts in the click handler further narrow this.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    /**
     * Inflates the layout, binds views, then runs initData. Binding has to come first because
     * initData touches the bound text views and the recycler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_home, container, false);
        hasAd = false;
        unbinder = ButterKnife.bind(this, v);
        initData();
        return v;
    }

    @SuppressLint("CheckResult")
    private void initData() {
        fragmentHomePresenter = new FragmentHomePresenter(mActivity);

        Utils.initTextMedium(tvMarket);
        Utils.initTextMedium(tvLastPrice);
        Utils.initTextMedium(tvBasisPrice);
        Utils.initTextMedium(tvBasisProductDesc);
        Utils.initTextMedium(tvBasisShopDesc);


        // Two-column grid. The adapter's click listener reports grid positions that map directly
        // onto basisGoodsList.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        rvProducts.setLayoutManager(layoutManager);
        adapter = new ProductBasisHomeAdapter(mActivity);
        rvProducts.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Constant.isLogin){ // 强制校验登录 , 校验黑名单
                    // Re-reads the saved login record on every tap, so a state change stored since
                    // the last tap is honoured. Utils.checkState decides whether the account may
                    // open a product.
                    loginInfo = Utils.getBeanFromSp(mActivity, "xmmginfo", "login");
                    if (loginInfo != null && Utils.checkState(mActivity,loginInfo.getState())) {
                        Intent intent = new Intent(mActivity, ProductDetail.class);
                        // Sends the item both as a whole Serializable object and as its id, under
                        // the keys "basisGoodsInfo" and "Id".
                        intent.putExtra("basisGoodsInfo", (Serializable) basisGoodsList.get(position));
                        intent.putExtra("Id", basisGoodsList.get(position).getId());
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                }

            }
        });
        // Starts empty so that a grid click before the home page reply cannot hit a null list.
        basisGoodsList = new ArrayList<>();
        adgallery = v.findViewById(R.id.adgallery);
        if (mActivity != null) {

            setNewestAmount(); // 刷新现货价格

            // Shows the cached basis before the network reply arrives. Non-negative values get an
            // explicit plus sign: 120 shows "+120", while -30 shows "-30" with the sign from
            // intValue. The later home page reply overwrites this text.
            if (Constant.basic != null) {
                if (Constant.basic.intValue() >= 0) {
                    tvBasisPrice.setText("+" + Constant.basic.intValue());
                } else {
                    tvBasisPrice.setText("" + Constant.basic.intValue());
                }
            }
        }
        if (mAdIdentInfoList == null) {
            mAdIdentInfoList = new ArrayList<>();
        }
        adgallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Guards against banner positions beyond the current list, since the list can be
                // replaced when banners arrive. Banners with an empty skip URL do nothing.
                if (position < mAdIdentInfoList.size()) {
                    if (!TextUtils.isEmpty(mAdIdentInfoList.get(position).getSkipUrl())) {
                        if (mActivity != null) {
                            WebBridgeWebView.title = "活动";
                            // The web screen reads its title and URL from static fields, so they
                            // must be set before startActivity. When logged in, the stored
                            // enterpriseId is appended as a query parameter.
                            if (Constant.isLogin){
                                WebBridgeWebView.path = mAdIdentInfoList.get(position).getSkipUrl() + "?enterpriseId=" + Utils.getStringSP(Constant.nowContext, "xmmg", "enterpriseId", "");
                            }else{
                                WebBridgeWebView.path = mAdIdentInfoList.get(position).getSkipUrl();
                            }
                            mActivity.startActivity(new Intent(mActivity, WebBridgeWebView.class));
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on every return to the home tab, so cities, home data and notices are re-requested each
     * time. Banners are refilled only while hasAd is still false.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        fragmentHomePresenter.getAdCities();// 获取城市

        fragmentHomePresenter.getHomePage();// 获取首页基差等信息

        // The market label shows the logged-in user's saved city name, falling back to a fixed
        // default city when none is stored or the user is logged out.
        if (Constant.isLogin){
            fragmentHomePresenter.getInfoSynchro();// 查询通知信息
            loginInfo = Utils.getBeanFromSp(getContext(), "xmmginfo", "login");
            tvMarket.setText(loginInfo != null && !TextUtils.isEmpty(loginInfo.getCityName()) ? loginInfo.getCityName() : "成都" );
        }else{
            tvMarket.setText("成都");
        }
    }

    /**
     * One handler for all shortcut views. Every branch first drops rapid repeat taps through
     * AntiShakeUtils, then branches on the view id.
     */
    @OnClick({R.id.ll_forward_settlement, R.id.ll_forward_transaction, R.id.ll_spots_mall, R.id.ll_basis_mall, R.id.tv_market
            , R.id.tv_basis_desc, R.id.tv_basis_history, R.id.ll_search, R.id.ll_product_more, R.id.ll_shop_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                Intent intent_search = new Intent(mActivity, ProductSearchRecord.class);
                mActivity.startActivity(intent_search);
                break;
            case R.id.ll_forward_settlement:
                if (AntiShakeUtils.isInvalidClick(view)){
                    return;
                }
                ShowToast.showTips("功能待开放，敬请期待", getContext());
                break;
            case R.id.ll_forward_transaction:
                if (AntiShakeUtils.isInvalidClick(view)){
                    return;
                }
                ShowToast.showTips("功能待开放，敬请期待", getContext());

                break;
            case R.id.ll_spots_mall:

                if (AntiShakeUtils.isInvalidClick(view)){
                    return;
                }
                ShowToast.showTips("功能待开放，敬请期待", getContext());

                break;
            case R.id.ll_basis_mall:
                if (AntiShakeUtils.isInvalidClick(view)){
                    return;
                }
                // 用户先判断登录状态
                if (mActivity != null) {
                    // Users who are not logged in are sent to login and go no further. Logged-in
                    // users whose stored state passes checkState are switched to the basis shop
                    // tab inside MainActivity.
                    if (!Constant.isLogin){
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        mActivity.startActivity(intent);
                        return;
                    }

                    loginInfo= Utils.getBeanFromSp(mActivity,"xmmginfo","login");
                    if (loginInfo != null && Utils.checkState(mActivity,loginInfo.getState())) {
                        ((MainActivity) mActivity).changebasisShop();
                    }
                }
                break;
            case R.id.tv_market:
                if (AntiShakeUtils.isInvalidClick(view)){
                    return;
                }

                // Market switching is delegated to MainActivity, so this fragment only works as
                // intended inside that activity.
                if (mActivity != null) {
                    ((MainActivity) mActivity).changeMarket();
                }

                break;
            case R.id.tv_basis_desc:
                if (AntiShakeUtils.isInvalidClick(view)){
                    return;
                }
                // Toast explaining how the market basis figure is computed from the previous
                // trading day's prices.
                ShowToast.showTips("市场基差 = 上个交易日Φ20现货价 - 上个交易日的螺纹期货收盘价", getContext());
                break;
            case R.id.tv_basis_history:
                if (AntiShakeUtils.isInvalidClick(view)){
                    return;
                }
                // Only logged-in users with a stored, non-empty city id reach the city basis
                // screen, and the id is passed as a long under "cityId". Logged-out taps do
                // nothing here.
                if (Constant.isLogin) {
                    Intent mintent = new Intent(mActivity, CityBasisInfo.class);
                    loginInfo = Utils.getBeanFromSp(mActivity, "xmmginfo", "login");
                    if (loginInfo == null || TextUtils.isEmpty(loginInfo.getCityId())){
                        return;
                    }
                    mintent.putExtra("cityId", Long.parseLong(loginInfo.getCityId()));
                    mActivity.startActivity(mintent);
                }

                break;
            case R.id.ll_product_more:
            case R.id.ll_shop_more:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // Logged-out users always go to login. Otherwise the shop "more" link opens
                // ShopList and the product "more" link opens ShopBasis.
                mActivity.startActivity(new Intent(mActivity, !Constant.isLogin ? LoginActivity.class
                        : view.getId() == R.id.ll_shop_more ? ShopList.class : ShopBasis.class));
                break;
        }
    }

    /**
     * Renders the latest price, the absolute change and the percent change from
     * Constant.mBourseInfo. Red is used when the change is zero or up, green when it is down. It
     * does nothing without a latest price and skips the change fields without a previous
     * settlement.
     */
    public void setNewestAmount() {
        if (Constant.mBourseInfo != null && mActivity != null) {
            if (Constant.mBourseInfo.getLast() != null) {
                tvLastPrice.setText("" + Constant.mBourseInfo.getLast().intValue());
                if (Constant.mBourseInfo.getPreSettlementPrice() != null) {
                    // The change is last price minus previous settlement. Its sign is tested on the
                    // exact value, so a change between -1 and 0 (for example -0.5) takes the down
                    // branch.
                    BigDecimal bigDecimal = Constant.mBourseInfo.getLast().subtract(Constant.mBourseInfo.getPreSettlementPrice());
                    if (bigDecimal.signum() >= 0) { // 涨
                        tvUpPrice.setText("+" + bigDecimal.intValue());
                        // A zero previous settlement would make the percent division fail, so "0"
                        // is shown instead.
                        if (Constant.mBourseInfo.getPreSettlementPrice().doubleValue() == 0.0) {
                            tvUpPercent.setText("0");
                        } else {
                            // Percent is change ÷ (settlement ÷ 100), rounded half-up to 2 places.
                            // For example, last 4000 and settlement 3900 give a change of 100; 100
                            // ÷ 39 = 2.5641 rounds to 2.56, which Utils.bllyxs formats before "+"
                            // and "%" are added.
                            tvUpPercent.setText("+" + Utils.bllyxs(bigDecimal.divide(Constant.mBourseInfo.getPreSettlementPrice().divide(new BigDecimal(100)), 2, BigDecimal.ROUND_HALF_UP)) + "%");
                        }

                        tvLastPrice.setTextColor(mActivity.getResources().getColor(R.color.red));
                        tvUpPrice.setTextColor(mActivity.getResources().getColor(R.color.red));
                        tvUpPercent.setTextColor(mActivity.getResources().getColor(R.color.red));

                    } else { // 跌
                        // The sign is written by hand and the magnitude is truncated, so a change
                        // of -0.5 shows as "-0".
                        tvUpPrice.setText("-" + (bigDecimal.abs().intValue()));

                        if (Constant.mBourseInfo.getPreSettlementPrice().doubleValue() == 0.0) {
                            tvUpPercent.setText("0");
                        } else {
                            // No "-" prefix is added here because the quotient is already
                            // negative. For example, -50 ÷ (4000 ÷ 100) = -1.25.
                            tvUpPercent.setText(Utils.bllyxs((bigDecimal.divide(Constant.mBourseInfo.getPreSettlementPrice().divide(new BigDecimal(100)), 2, BigDecimal.ROUND_HALF_UP))) + "%");
                        }

                        tvLastPrice.setTextColor(mActivity.getResources().getColor(R.color.green));
                        tvUpPrice.setTextColor(mActivity.getResources().getColor(R.color.green));
                        tvUpPercent.setTextColor(mActivity.getResources().getColor(R.color.green));
                    }

                }
            }
        }
    }

    // 话术的对话框
    public void dialogTipAgreement(String url, final boolean isGobuy) {
        // Nothing is shown when the fragment is detached, or when the previous notice dialog is
        // still on screen.
        if (mActivity != null) {
            if (dialogAgrement != null && dialogAgrement.isShowing()) {
                return;
            }
            dialogAgrement = new Dialog(mActivity, R.style.MyDialogDesign);
            // The dialog cannot be cancelled, so the OK button is the only way to close it, and
            // closing it always records the notice as read.
            dialogAgrement.setCancelable(false);
            View mview = View.inflate(mActivity, R.layout.dialog_agreement, null);
            Button btn_ok = mview.findViewById(R.id.btn_ok);
            WebView mwebvierw = mview.findViewById(R.id.webView);
            // Wide viewport with overview mode and a 25% initial scale, so a page designed for a
            // wider screen fits inside the dialog.
            mwebvierw.getSettings().setUseWideViewPort(true);//设定支持viewport
            mwebvierw.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mwebvierw.getSettings().setLoadWithOverviewMode(true);
            mwebvierw.setInitialScale(25);

            mwebvierw.loadUrl(url);

            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogAgrement.dismiss();
                    // Sets the shared confirm flag locally before telling the server through
                    // setRead, so the next notice check skips the dialog at once.
                    Constant.confirm = true;
                    fragmentHomePresenter.setRead();
                    if (isGobuy) {

                    }

                }
            });
            dialogAgrement.setContentView(mview);
            dialogAgrement.show();
        }
    }


    /**
     * Returns whatever presenter initData has created; the base class receives null if it asks
     * before initData runs.
     */
    @Override
    protected IPresenter createPresent() {
        return fragmentHomePresenter;
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, mActivity);
    }

    /**
     * Dispatches presenter replies by tag. For the city and home page tags, Data is a JSON string;
     * for the notification tag, it is an already-parsed ReturnListInfo.
     */
    @Override
    public void handleResponse(Object Data, String tag) {

        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if ("banner城市".equals(tag)) {
            ReturnListInfo mreturnInfo = gson.fromJson(((String) Data), ReturnListInfo.class);
            if (mActivity != null) {// 重置城市信息
                if (mreturnInfo.getCities() != null) {
                    MainActivity.cityList = mreturnInfo.getCities();
                    Constant.cityList = mreturnInfo.getCities();
                    // The city lists in MainActivity and Constant are replaced together. The first
                    // city then becomes the default cityId and city, and an empty list leaves the
                    // defaults unchanged.
                    if (mreturnInfo.getCities().size() != 0) {
                        // 更换默认的城市信息
                        Constant.cityId = MainActivity.cityList.get(0).getId();
                        Constant.city = MainActivity.cityList.get(0).getName();
                    }
                }
            }
        } else if ("首页信息".equals(tag)) {
            ReturnListInfo mreturnInfo = gson.fromJson(((String) Data), ReturnListInfo.class);
            if (mActivity != null) {
                // Shows the server's basis as given, replacing the signed integer text set from
                // the cached value in initData.
                if (mreturnInfo.getBasis() != null) {
                    tvBasisPrice.setText(mreturnInfo.getBasis() != null ? mreturnInfo.getBasis().toString() : "--");
                }

                if (mreturnInfo.getBasisGoods() != null) {
                    basisGoodsList = mreturnInfo.getBasisGoods();
                    // The price is set before loadData so the first binding already shows it. The
                    // 3-second refresh loop is then started.
                    if (Constant.mBourseInfo != null) {
                        adapter.updatePrice(Constant.mBourseInfo.getLast()); // 初始化的时候，需要设置现货价格
                    }
                    adapter.loadData(basisGoodsList);
                    handler.sendEmptyMessageDelayed(0, 3 * 1000);

                }
                if (mreturnInfo.getBanners() != null) {
                    // 广告
                    if (!hasAd) {
                        // Image URLs are copied in list order, so gallery positions match
                        // mAdIdentInfoList indexes in the click handler. The gallery rotates every
                        // 5000 ms and marks the current page with the dot drawables.
                        mAdIdentInfoList = mreturnInfo.getBanners();
                        if (mAdIdentInfoList != null && mAdIdentInfoList.size() != 0) {
                            adImageUrls = new String[mAdIdentInfoList.size()];
                            hasAd = true;

                            for (int i = 0; i < mAdIdentInfoList.size(); i++) {
                                adImageUrls[i] = mAdIdentInfoList.get(i).getUrl();
                            }
                            adgallery.start(mActivity, adImageUrls, null, 5000, llSmallcircle,
                                    R.drawable.dot_focused, R.drawable.dot_normal);

                        }
                    }
                }
            }
        } else if ("通知消息".equals(tag)) {
            // The payload is re-serialized to JSON and parsed as SynchroInfo, which turns the
            // generic data object into the typed class.
            ReturnListInfo mreturnInfo = (ReturnListInfo) Data;
            if (mreturnInfo.getData() != null) {
                SynchroInfo synchroInfo = gson.fromJson(gson.toJson(mreturnInfo.getData()).toString(), SynchroInfo.class);
                if (synchroInfo != null) {

                    // Confirm is true unless the value is missing, empty or exactly "false". The
                    // comparison is case-sensitive, so "False" counts as confirmed.
                    if (!TextUtils.isEmpty(synchroInfo.getConfirm())) {
                        if (synchroInfo.getConfirm().equals("false")) {
                            Constant.confirm = false;
                        } else {
                            Constant.confirm = true;
                        }
                    } else {
                        Constant.confirm = false;
                    }

                    // An unconfirmed notice opens the rule-description page in the dialog; isGobuy
                    // is passed as false.
                    if (!Constant.confirm) {
                        dialogTipAgreement(SysConfig.getURL("anonym/hint"), false); // 这个是规则说明
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending tick, so the price loop stops once the views are unbound.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * AutoSize scales this screen as if its design height were 667 dp, since isBaseOnWidth returns
     * false.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * Same layout that onCreateView inflates directly.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }
}
