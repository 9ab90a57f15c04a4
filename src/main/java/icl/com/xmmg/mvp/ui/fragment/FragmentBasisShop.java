/*
 * Shows a pageable list of goods that can be filtered by specification or brand from a slide-down
 * panel and sorted by price, with prices refreshed from a shared quote every three seconds.
 * getBasisShopList resets to page 0 and asks the presenter for both the attribute lists and the
 * first goods page. handleResponse routes each reply by its title string: attributes feed the
 * panel, and goods either replace or extend goodsInfoList before the adapter reloads and the price
 * ticker starts. The fields pageId, isLoding, param, sort, specificationName, brandName and
 * currentType are shared by every click, refresh and reply path, so each request path rebuilds
 * param from them.
 */
package icl.com.xmmg.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.ProductCategoryAdapter;
import icl.com.xmmg.adapter.ShopProductBasisAdapter;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.AttributeInfo;
import icl.com.xmmg.entity.BasisGoodsInfo;
import icl.com.xmmg.entity.LoginBean;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.base.BaseFragment;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.FragmenBasisShopContract;
import icl.com.xmmg.mvp.presenter.ShopBasisPresenter;
import icl.com.xmmg.mvp.ui.activity.ProductDetail;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Description:基差商城
 */
public class FragmentBasisShop extends BaseFragment implements FragmenBasisShopContract.View, CustomAdapt {

    /**
     * These views are bound by ButterKnife in onCreateView and stay usable until unbinder.unbind()
     * runs in onDestroyView.
     */
    @BindView(R.id.base_title)
    TextView baseTitle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.cl_nodata)
    ConstraintLayout clNodata;

    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @BindView(R.id.ll_category)
    LinearLayout llCategory;

    @BindView(R.id.ll_category_bg)
    LinearLayout llCategoryBg;

    @BindView(R.id.tv_spec_name)
    TextView tvSpecName;

    @BindView(R.id.iv_spec)
    ImageView ivSpec;

    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;

    @BindView(R.id.iv_brand)
    ImageView ivBrand;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.iv_price)
    ImageView ivPrice;

    @BindView(R.id.ll_spec_name)
    LinearLayout llSpecName;

    @BindView(R.id.ll_brand_name)
    LinearLayout llBrandName;

    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    /**
     * Kept so onDestroyView can release the ButterKnife bindings.
     */
    Unbinder unbinder;

    private View view;

    @BindView(R.id.tv_nodata)
    TextView tvNodata;


    private ProductCategoryAdapter productCategoryAdapter;
    private ShopProductBasisAdapter shopProductBasisAdapter;
    /**
     * Replaced outright by a fresh page-0 reply and appended to by a load-more reply; item clicks
     * and the price ticker both index into it.
     */
    private List<BasisGoodsInfo> goodsInfoList;

    /**
     * Holds "specName", "brandName" or "" once a tab is pressed, and null before the first press;
     * it decides which attribute list a panel click reads.
     */
    private String currentType;

    /**
     * True while that tab's arrow is at rest; setTab rotates an arrow only when its flag is true,
     * so tapping an already open tab does not spin it again.
     */
    private boolean specNameBack = true;
    private boolean brandNameBack = true;
    /**
     * "下拉" marks a fresh page-0 load and "上拉" a load-more; handleResponse reads it to choose
     * between replacing and appending, then sets it back to "下拉".
     */
    private String isLoding = "下拉";
    /**
     * Zero-based page index sent as the "page" parameter.
     */
    private int pageId = 0;
    /**
     * sort is "", "ASC" or "DESC"; an empty spec or brand name means the request carries no filter
     * for it.
     */
    private String sort, name, specificationName, brandName;

    /**
     * Reused for every goods request; each path clears it and refills the same five keys, with a
     * page size of "10".
     */
    private Map param = new HashMap();
    private Gson gson;
    private LoginBean login;
    ShopBasisPresenter basisShopPresenter;


    /**
     * Hides the panel 330 ms after dropDownGone starts, matching the slide-out duration so the
     * panel stays visible while it animates away.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            llCategory.setVisibility(View.GONE);
        }
    };

    /**
     * Price ticker: message 0 repaints the list with the latest quote, then queues itself again.
     */
    private Handler handlerBasis = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // This drops any other pending tick, so one loop runs however often a list reply
                // starts it again.
                handlerBasis.removeMessages(0);
                // The adapter gets the latest last price, then each row is notified with payload 1
                // so it can do a partial rebind instead of a full one.
                if (shopProductBasisAdapter != null) {
                    if (Constant.mBourseInfo != null) {
                        shopProductBasisAdapter.updatePrice(Constant.mBourseInfo.getLast());
                        for (int i = 0; i < goodsInfoList.size(); i++) {
                            shopProductBasisAdapter.notifyItemChanged(i, 1);
                        }
                    }

                }
                // Reschedules itself, so the loop keeps running until onDestroyView clears this
                // handler's queue.
                handlerBasis.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_basis_shop, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Runs after binding because initData touches the bound views.
        initData();
        return view;
    }

    private void initData() {
        baseTitle.setText("基差商城");
        gson = new Gson();
        goodsInfoList = new ArrayList<>();

        shopProductBasisAdapter = new ShopProductBasisAdapter(mActivity);
        productCategoryAdapter = new ProductCategoryAdapter(mActivity);

        LinearLayoutManager mRightLayoutManager = new LinearLayoutManager(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);

        rvData.setLayoutManager(layoutManager);
        rvData.setAdapter(shopProductBasisAdapter);

        rvCategory.setLayoutManager(mRightLayoutManager);
        rvCategory.setAdapter(productCategoryAdapter);

        llCategory.setVisibility(View.GONE);

        // Gives the adapter the empty list so it has data to show before the first reply.
        shopProductBasisAdapter.loadData(goodsInfoList);

        // Starting filter state: no sort, no spec and no brand filter.
        sort = "";
        name = "";
        specificationName = "";
        brandName = "";
        param.clear();
        param.put("page", pageId + "");
        param.put("size", "10");
        param.put("sort", sort);
        param.put("specName", specificationName);
        param.put("brandName", brandName);

        shopProductBasisAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, ProductDetail.class);
                // The row position indexes goodsInfoList, which is the same list last handed to
                // the adapter, so the clicked item and its id match the row shown.
                intent.putExtra("basisGoodsInfo", (Serializable) goodsInfoList.get(position));
                intent.putExtra("Id", goodsInfoList.get(position).getId());
                startActivity(intent);
            }
        });

        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        // A pull-to-refresh reloads page 0 with the current filters; the spinner is closed at once
        // instead of waiting for the reply.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBasisShopList();
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoding = "上拉";
                // Moves to the next page, so after page 0 a load-more asks for page 1; only goods
                // are requested here, not the attribute lists.
                pageId = ++pageId;
                param.clear();
                param.put("page", pageId + "");
                param.put("size", "10");
                param.put("sort", sort);
                param.put("specName", specificationName);
                param.put("brandName", brandName);
                refreshLayout.finishLoadmore();
                basisShopPresenter.getBasisGoods(param);
            }
        });
        // Back to fresh-load state before the first request is made.
        isLoding = "下拉";
        pageId = 0;

        productCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps that come too quickly after the previous one are dropped.
                if (AntiShakeUtils.isInvalidClick(view))
                    return;

                // The clicked position indexes the same attribute list the tab press loaded into
                // the panel. Choosing "全部规格" or "全部品牌" shows that label but stores "", so the
                // reload sends no filter for it.
                if (currentType.equals("specName")) {
                    tvSpecName.setText(attributeInfo.getSpecifications().get(position));
                    specificationName = attributeInfo.getSpecifications().get(position);
                    if (specificationName.equals("全部规格")) {
                        specificationName = "";
                    }
                } else {
                    tvBrandName.setText(attributeInfo.getBrands().get(position));
                    brandName = attributeInfo.getBrands().get(position);
                    if (brandName.equals("全部品牌")) {
                        brandName = "";
                    }
                }
                // Reloads from page 0 with the new filter, then closes the panel.
                getBasisShopList();
                dropDownGone();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        Constant.nowContext = getActivity();
        // Every resume reloads page 0, so coming back from the detail screen shows fresh data.
        getBasisShopList();
    }


    /**
     * Filled by the "属性列表" reply and null until then; tab presses check for null before loading
     * its lists.
     */
    private AttributeInfo attributeInfo;

    @Override
    protected IPresenter createPresent() {
        // The concrete type is kept so the fragment can call its request methods directly.
        basisShopPresenter = new ShopBasisPresenter(getActivity());
        return basisShopPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both queues are cleared before unbind so no delayed message reaches views that are no
        // longer bound.
        handlerBasis.removeCallbacksAndMessages(null);
        handler.removeMessages(0);
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        unbinder.unbind();
    }

    @OnClick({R.id.ll_bg, R.id.ll_category_bg, R.id.ll_spec_name, R.id.ll_brand_name, R.id.ll_price, R.id.rv_category, R.id.base_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bg:
                // Taps within 200 ms of the previous one are ignored; a background tap only closes
                // the panel if it is open.
                if (AntiShakeUtils.isInvalidClick(view, 200))
                    return;

                if (llCategory.getVisibility() == View.VISIBLE) {
                    dropDownGone();
                }
                break;

            case R.id.ll_category_bg:
                dropDownGone();
                break;

            case R.id.ll_spec_name:
                // Enlarged text marks the active tab. Pressing this tab while the panel is already
                // open on specifications closes it; otherwise the tab becomes current, the chosen
                // value is marked, and the panel either slides in or just swaps its list.
                if (AntiShakeUtils.isInvalidClick(view, 330))
                    return;
                tvSpecName.setTextSize(16);
                tvBrandName.setTextSize(14);
                tvPrice.setTextSize(14);
                if (!TextUtils.isEmpty(currentType)) {
                    if (llCategory.getVisibility() == View.VISIBLE) {
                        if (currentType.equals("specName")) {
                            dropDownGone();
                            return;
                        }
                    }
                }
                setTab("specName");
                productCategoryAdapter.setcheck(specificationName);
                if (llCategory.getVisibility() == View.GONE) {
                    llCategory.setVisibility(View.VISIBLE);
                    if (attributeInfo != null && attributeInfo.getSpecifications() != null)
                        productCategoryAdapter.loadData(attributeInfo.getSpecifications());
                    // Slides the panel from one full height above its place down to its resting
                    // position.
                    runAnimation(llCategoryBg, -1, 0);
                } else {
                    if (attributeInfo != null && attributeInfo.getSpecifications() != null)
                        productCategoryAdapter.loadData(attributeInfo.getSpecifications());
                }

                break;

            case R.id.ll_brand_name:
                // Mirrors the specification tab, with the brand list and brand selection.
                if (AntiShakeUtils.isInvalidClick(view, 330))
                    return;
                tvSpecName.setTextSize(14);
                tvBrandName.setTextSize(16);
                tvPrice.setTextSize(14);
                if (!TextUtils.isEmpty(currentType)) {
                    if (llCategory.getVisibility() == View.VISIBLE) {
                        if (currentType.equals("brandName")) {
                            dropDownGone();
                            return;
                        }
                    }
                }
                setTab("brandName");
                productCategoryAdapter.setcheck(brandName);
                if (llCategory.getVisibility() == View.GONE) {
                    llCategory.setVisibility(View.VISIBLE);
                    if (attributeInfo != null && attributeInfo.getBrands() != null)
                        productCategoryAdapter.loadData(attributeInfo.getBrands());
                    runAnimation(llCategoryBg, -1, 0);
                } else {
                    if (attributeInfo != null && attributeInfo.getBrands() != null)
                        productCategoryAdapter.loadData(attributeInfo.getBrands());
                }

                break;
            case R.id.ll_price:
                // Pressing the price tab closes any open panel before setTab("") clears
                // currentType, so dropDownGone still resets the correct arrow.
                if (llCategory.getVisibility() == View.VISIBLE) {
                    dropDownGone();
                }
                tvSpecName.setTextSize(14);
                tvBrandName.setTextSize(14);
                tvPrice.setTextSize(16);
                setTab("");
                // Cycles the sort: "" becomes "ASC", "ASC" becomes "DESC", and "DESC" becomes
                // "ASC" again, updating the arrow icon each time; the list then reloads from page
                // 0.
                if (!TextUtils.isEmpty(sort)) {
                    if (sort.equals("ASC")) {
                        sort = "DESC";
                        ivPrice.setBackgroundResource(R.mipmap.price_down);
                    } else {
                        sort = "ASC";
                        ivPrice.setBackgroundResource(R.mipmap.price_up);
                    }
                } else {
                    sort = "ASC";
                    ivPrice.setBackgroundResource(R.mipmap.price_up);
                }
                getBasisShopList();

                break;
            case R.id.rv_category:
                dropDownGone();
                break;
        }
    }

    public void getBasisShopList() {
        // Makes no request unless logged in; when a stored login bean exists its state must pass
        // Utils.checkState, and a missing bean lets the request go ahead.
        if (!Constant.isLogin) return;
        login = Utils.getBeanFromSp(mActivity, "xmmginfo", "login");
        if (login != null) {
            if (!Utils.checkState(mActivity, login.getState()))
                return;
        }
        isLoding = "下拉";
        pageId = 0;
        param.clear();
        param.put("page", pageId + "");
        param.put("size", "10");
        param.put("sort", sort);
        param.put("specName", specificationName);
        param.put("brandName", brandName);
        // Both the attribute lists and page 0 of the goods are requested, using the current sort
        // and filters.
        basisShopPresenter.getBasisDataList();
        basisShopPresenter.getBasisGoods(param);
    }

    private void dropDownGone() {
        // The slide-out runs only if the panel is visible; the actual hiding happens 330 ms later
        // through handler.
        if (llCategory.getVisibility() == View.VISIBLE) {
            runAnimation(llCategoryBg, 0, -1);
        }
        // Any currentType other than "specName", including "", resets the brand arrow.
        if (currentType.equals("specName")) {
            ivSpec.setBackgroundResource(R.mipmap.search_up_default);
            rotateAnimation(ivSpec, 180, 0);
            specNameBack = true;
        } else {
            ivBrand.setBackgroundResource(R.mipmap.search_up_default);
            rotateAnimation(ivBrand, 180, 0);
            brandNameBack = true;
        }
        tvSpecName.setTextColor(getResources().getColor(R.color.text_san));
        tvBrandName.setTextColor(getResources().getColor(R.color.text_san));
        handler.sendEmptyMessageDelayed(0, 330);
    }

    private void runAnimation(View view, float start, float end) {
        AnimationSet animationSet = new AnimationSet(true);
        // Offsets are fractions of the view's own height along y, so start -1 and end 0 slides the
        // view down by exactly its height into place.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, start, TranslateAnimation.RELATIVE_TO_SELF, end);
        animation.setDuration(330);
        animationSet.addAnimation(animation);
        view.startAnimation(animationSet);
    }

    private void rotateAnimation(View view, float start, float end) {
        LinearInterpolator lin = new LinearInterpolator();
        // Rotates around the view's centre at a constant speed, and fillAfter keeps the final
        // angle; setTab turns the arrow from 180 to 360 and dropDownGone turns it from 180 back to
        // 0.
        RotateAnimation rotateAnimation = new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(330);//设置动画持续周期
        rotateAnimation.setRepeatCount(0);//设置重复次数
        rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);//执行前的等待时间
        view.startAnimation(rotateAnimation);
    }

    private void setTab(String type) {
        currentType = type;
        // Opening one tab greys the other and sets the other's flag back to true, so a later press
        // on the other tab will rotate its arrow.
        if (currentType.equals("specName")) {
            if (specNameBack) {
                tvSpecName.setTextColor(getResources().getColor(R.color.main_color));
                tvBrandName.setTextColor(getResources().getColor(R.color.text_san));

                ivSpec.setBackgroundResource(R.mipmap.search_down_main);
                ivBrand.setBackgroundResource(R.mipmap.search_up_default);

                rotateAnimation(ivSpec, 180, 360);
                specNameBack = false;
                brandNameBack = true;
            }

        } else if (currentType.equals("brandName")) {
            if (brandNameBack) {
                tvSpecName.setTextColor(getResources().getColor(R.color.text_san));
                tvBrandName.setTextColor(getResources().getColor(R.color.main_color));

                ivSpec.setBackgroundResource(R.mipmap.search_up_default);
                ivBrand.setBackgroundResource(R.mipmap.search_down_main);

                rotateAnimation(ivBrand, 180, 360);
                specNameBack = true;
                brandNameBack = false;
            }
        } else {
            // The price tab greys both labels and leaves the arrows and their flags unchanged.
            tvSpecName.setTextColor(getResources().getColor(R.color.text_san));
            tvBrandName.setTextColor(getResources().getColor(R.color.text_san));
        }
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, mActivity);
    }

    @Override
    public void handleResponse(Object result, String title) {
        // Replies are routed by title; result is read as a JSON string in both cases.
        if (TextUtils.isEmpty(title))
            return;

        if (title.equals("属性列表")) {
            attributeInfo = gson.fromJson((String) result, AttributeInfo.class);
        } else if (title.equals("商品列表")) {
            List<BasisGoodsInfo> info;
            info = Utils.fromJsonList((String) result, BasisGoodsInfo.class);
            // A null list on a fresh load changes nothing; on a load-more it only resets isLoding
            // and shows a "nothing more" toast.
            if (info != null) {
                // A page-0 reply clears the no-more-data state, so load-more works again after a
                // filter change or refresh.
                if (pageId == 0) {
                    refreshLayout.setNoMoreData(false);//恢复上拉状态
                }
                // On a load-more, an empty page leaves the list as it was and marks no more data;
                // for example, if page 3 returns 0 items the footer stops offering more.
                if (isLoding.equals("上拉")) {
                    goodsInfoList.addAll(info);
                    isLoding = "下拉";
                    if (info.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A fresh load swaps the list reference, and the adapter receives the new list
                    // in the loadData call below.
                    goodsInfoList = info;
                }
                // The empty-state view is shown whenever the combined list has no items.
                if (goodsInfoList.size() != 0) {
                    clNodata.setVisibility(View.GONE);
                } else {
                    clNodata.setVisibility(View.VISIBLE);
                }

                if (Constant.mBourseInfo != null) {
                    shopProductBasisAdapter.updatePrice(Constant.mBourseInfo.getLast());
                }
                shopProductBasisAdapter.loadData(goodsInfoList);
                // Each goods reply starts the price ticker three seconds later.
                handlerBasis.sendEmptyMessageDelayed(0, 3000);
            } else {
                if (isLoding.equals("上拉")) {
                    isLoding = "下拉";
                    ShowToast.showTips("暂无更多", mActivity);
                }
            }
        }
    }

    @Override
    protected int setLayoutId() {
        // This returns the same layout that onCreateView inflates.
        return R.layout.fragment_basis_shop;
    }

    @Override
    public void updateCityName(String cityName) {

    }

    @Override
    public float getSizeInDp() {
        // AutoSize scales this screen by height, using a design height of 667 dp, because
        // isBaseOnWidth returns false.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
