/*
 * Shows a paged, filterable product list. A presenter fetches an attribute list of specifications
 * and brands, plus pages of goods, and handleResponse merges each goods page into the list the
 * adapter displays. Filter state lives in sort, specificationName and brandName. Every refresh,
 * load-more, filter pick or price tap rebuilds the shared param map from those fields, either
 * resetting or advancing the page. Two header tabs open a dropdown of specifications or brands
 * with slide and arrow-rotation animations, and a delayed handler message hides the panel only
 * after its 330 ms slide-out finishes.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.ProductCategoryAdapter;
import icl.com.xmmg.adapter.ShopProductBasisAdapter;
import icl.com.xmmg.entity.AttributeInfo;
import icl.com.xmmg.entity.BasisGoodsInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.ShopBasisContract;
import icl.com.xmmg.mvp.presenter.ShopBasisPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the contract and its view. The presenter built in createPresent reports back
 * through showMessage and handleResponse.
 */
public class ShopBasis extends BaseActivity implements ShopBasisContract, ShopBasisContract.IView {
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_spec_name)
    TextView tvSpecName;
    @BindView(R.id.iv_spec)
    ImageView ivSpec;
    @BindView(R.id.ll_spec_name)
    LinearLayout llSpecName;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.ll_brand_name)
    LinearLayout llBrandName;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.ll_category_bg)
    LinearLayout llCategoryBg;
    @BindView(R.id.cl_nodata)
    ConstraintLayout clNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    private ProductCategoryAdapter productCategoryAdapter;
    /**
     * currentType is set only by setTab, to "specName", "brandName" or "" (price). sort is "",
     * "ASC" or "DESC". An empty specificationName or brandName means that filter is not applied.
     */
    private String currentType, sort, name, specificationName, brandName;
    /**
     * Each flag is true while that tab's arrow is at rest. setTab runs the opening rotation only
     * when its flag is true, and dropDownGone sets it back to true, so repeated taps on an open
     * tab do not rotate the arrow again.
     */
    private boolean specNameBack = true, brandNameBack = true;
    private List<BasisGoodsInfo> goodsInfoList;
    ShopBasisPresenter basisShopPresenter;
    private ShopProductBasisAdapter shopProductBasisAdapter;
    private Gson gson;
    /**
     * Holds "下拉" (pull-down, replace the list) or "上拉" (pull-up, append to the list).
     * handleResponse reads it to decide how to merge a goods page, then resets it to pull-down
     * after any pull-up response.
     */
    private String isLoding = "下拉";
    /**
     * Zero-based page index sent as "page". Every new query resets it to 0, and only load-more
     * increments it.
     */
    private int pageId = 0;
    /**
     * Reused for every goods request. Each caller clears it and refills all five keys, with size
     * always "10", so no value from an earlier query survives.
     */
    private Map param = new HashMap();
    /**
     * Stays null until the attribute list response arrives, which is why the tab handlers
     * null-check it before loading entries.
     */
    private AttributeInfo attributeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, because initData uses the bound views straight away.
        ButterKnife.bind(this);
        initTitle("基差商城", R.color.bar_bg);
        initData();
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        // The reference is kept so the listeners in initData can issue requests.
        basisShopPresenter = new ShopBasisPresenter(this);
        return basisShopPresenter;
    }


    /**
     * Wires both lists and all listeners, and builds the first query: page 0, size 10, no sort, no
     * filters. It then requests the attribute list and the first goods page.
     */
    public void initData() {
        gson = new Gson();
        goodsInfoList = new ArrayList<>();
        shopProductBasisAdapter = new ShopProductBasisAdapter(this);
        productCategoryAdapter = new ProductCategoryAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rvData.setLayoutManager(linearLayoutManager1);
        rvData.setAdapter(shopProductBasisAdapter);
        rvCategory.setLayoutManager(linearLayoutManager);
        rvCategory.setAdapter(productCategoryAdapter);
        llCategory.setVisibility(View.GONE);
        // The adapter starts on this empty list. handleResponse may swap goodsInfoList for a new
        // object, so it calls loadData again after every change.
        shopProductBasisAdapter.loadData(goodsInfoList);
        sort = "";
        name = "";
        specificationName = "";
        brandName = "";
        param.clear();
        param.put("page", "" + pageId);
        param.put("size", "10");
        param.put("sort", sort);
        param.put("specName", specificationName);
        param.put("brandName", brandName);
        shopProductBasisAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ShopBasis.this, ProductDetail.class);
                // The position is valid for goodsInfoList because the adapter is always loaded
                // with that same list after each response.
                intent.putExtra("basisGoodsInfo", (Serializable) goodsInfoList.get(position));
                intent.putExtra("Id", goodsInfoList.get(position).getId());
                startActivity(intent);
            }
        });
        // With a short first page that does not fill the screen, no load-more fires, so page 1 is
        // never requested.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
                isLoding = "下拉";
                pageId = 0;
                param.clear();
                param.put("page", "" + pageId);
                param.put("size", "10");
                param.put("sort", sort);
                param.put("specName", specificationName);
                param.put("brandName", brandName);
                basisShopPresenter.getBasisGoods(param);
                // The refresh indicator is closed right after the request is sent, not when its
                // data arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//上拉加载更多
                isLoding = "上拉";
                // For example, after pages 0 and 1 have loaded, pageId becomes 2 and page "2" is
                // requested. handleResponse then appends the result because the mode is pull-up.
                pageId++;
                param.clear();
                param.put("page", "" + pageId);
                param.put("size", "10");
                param.put("sort", sort);
                param.put("specName", specificationName);
                param.put("brandName", brandName);
                refreshlayout.finishLoadmore();
                basisShopPresenter.getBasisGoods(param);
            }
        });

        // Puts the state in replace mode at page 0, so the initial request below replaces the
        // empty list.
        isLoding = "下拉";
        pageId = 0;
        productCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // position indexes whichever list the open tab last loaded into
                // productCategoryAdapter, so currentType chooses between the specifications and
                // brands lists.
                if (currentType.equals("specName")){
                    tvSpecName.setText(attributeInfo.getSpecifications().get(position));
                    specificationName = attributeInfo.getSpecifications().get(position);
                    // Picking "全部规格" clears the filter, so an empty specName is sent.
                    if (specificationName.equals("全部规格")){
                        specificationName = "";
                    }
                }else {
                    tvBrandName.setText(attributeInfo.getBrands().get(position));
                    brandName = attributeInfo.getBrands().get(position);
                    if (brandName.equals("全部品牌")){
                        brandName = "";
                    }
                }
                // A new filter always restarts from page 0 in replace mode.
                isLoding = "下拉";
                pageId = 0;
                param.clear();
                param.put("page", "" + pageId);
                param.put("size", "10");
                param.put("sort", sort);
                param.put("specName", specificationName);
                param.put("brandName", brandName);
                basisShopPresenter.getBasisGoods(param);
                dropDownGone();
            }
        });
        // The two requests are independent, so the goods page may arrive before attributeInfo is
        // set.
        basisShopPresenter.getBasisDataList();
        basisShopPresenter.getBasisGoods(param);
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);
    }

    @Override
    public void handleResponse(Object data, String netId) {
        // Responses are routed by the netId tag, and an empty tag is ignored.
        if (TextUtils.isEmpty(netId)) {
            return;
        }
        if (netId.equals("属性列表")) {
            // The payload is expected to be a JSON string.
            attributeInfo = gson.fromJson((String) data, AttributeInfo.class);
        } else if (netId.equals("商品列表")) {
            List<BasisGoodsInfo> list = Utils.fromJsonList((String) data, BasisGoodsInfo.class);
            if (list != null) {
                // A fresh page 0 re-enables load-more after an earlier no-more-data state.
                if (pageId == 0) {
                    refreshLayout.setNoMoreData(false);
                }
                if (isLoding.equals("上拉")) {
                    goodsInfoList.addAll(list);
                    isLoding = "下拉";
                    // An empty appended page marks the end. For example, if page 3 returns [],
                    // nothing is added and the footer switches to no-more-data.
                    if (list.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Replace mode swaps in the new list object instead of copying into the old
                    // one.
                    goodsInfoList = list;
                }
                // The empty-state view follows the merged list size, so an empty first page shows
                // it.
                if (goodsInfoList.size() != 0) {
                    clNodata.setVisibility(View.GONE);
                } else {
                    clNodata.setVisibility(View.VISIBLE);
                }
                shopProductBasisAdapter.loadData(goodsInfoList);
            } else if (isLoding.equals("上拉")) {
                isLoding = "下拉";
                ShowToast.showTips("暂无更多", this);
            }
        }

    }

    /**
     * Handles taps on the header tabs, the back button, and the dropdown overlay.
     */
    @Override
    @OnClick({R.id.base_back, R.id.ll_price, R.id.ll_spec_name, R.id.ll_brand_name, R.id.rv_category,R.id.tv_nodata, R.id.ll_category_bg, 2131230983})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                finish();
                break;
            case R.id.ll_spec_name://规格名称
                // Uses a 330 ms debounce window, the same length as the slide and rotation
                // animations.
                if (AntiShakeUtils.isInvalidClick(view,330)) {
                    return;
                }
                tvSpecName.setTextSize(16.0f);
                tvBrandName.setTextSize(14.0f);
                tvPrice.setTextSize(14.0f);
                // Tapping the tab whose dropdown is already open closes it instead of reloading
                // it.
                if (!TextUtils.isEmpty(currentType)&&llCategory.getVisibility() == View.VISIBLE){
                    if (currentType.equals("specName")){
                        dropDownGone();
                        return;
                    }
                }
                // Otherwise the tab is switched. If the panel is already open for brands, it stays
                // open and only its entries are swapped to specifications.
                setTab("specName");
                // The current filter value is passed as the checked entry before the list is
                // loaded.
                productCategoryAdapter.setcheck(specificationName);
                if (llCategory.getVisibility() == View.GONE) {
                    llCategory.setVisibility(View.VISIBLE);
                    if (attributeInfo != null && attributeInfo.getSpecifications() != null){
                        productCategoryAdapter.loadData(attributeInfo.getSpecifications());
                    }
                    // Slides the shadow background from one full height above (-1) down to its
                    // place (0).
                    runAnimation(llCategoryBg, -1, 0);
                } else {
                    if (attributeInfo != null && attributeInfo.getSpecifications() != null){
                        productCategoryAdapter.loadData(attributeInfo.getSpecifications());
                    }
                }
                break;
            case R.id.ll_brand_name://品牌名称
                if (AntiShakeUtils.isInvalidClick(view,330)) {
                    return;
                }
                tvSpecName.setTextSize(14.0f);
                tvBrandName.setTextSize(16.0f);
                tvPrice.setTextSize(14.0f);
                if (!TextUtils.isEmpty(currentType)&&llCategory.getVisibility() == View.VISIBLE){
                    if (currentType.equals("brandName")){
                        dropDownGone();
                        return;
                    }
                }
                setTab("brandName");
                productCategoryAdapter.setcheck(brandName);

                if (llCategory.getVisibility() == View.GONE) {
                    llCategory.setVisibility(View.VISIBLE);
                    if (attributeInfo != null && attributeInfo.getBrands() != null){
                        productCategoryAdapter.loadData(attributeInfo.getBrands());
                    }
                    runAnimation(llCategoryBg, -1, 0);
                } else {
                    if (attributeInfo != null && attributeInfo.getBrands() != null){
                        productCategoryAdapter.loadData(attributeInfo.getBrands());
                    }
                }
                break;
            case R.id.ll_category_bg://阴影
            case R.id.rv_category:
                // Tapping the shadow or the list area closes the dropdown without changing any
                // filter.
                dropDownGone();
                break;
            case R.id.ll_price:
                if (llCategory.getVisibility() == View.VISIBLE) {
                    dropDownGone();
                }
                tvSpecName.setTextSize(14.0f);
                tvBrandName.setTextSize(14.0f);
                tvPrice.setTextSize(16.0f);

                setTab("");
                // Cycles the sort as "" to ASC, ASC to DESC, and DESC to ASC, with a matching
                // arrow icon. The list is then reloaded from page 0 in replace mode.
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
                isLoding = "下拉";
                pageId = 0;
                param.clear();
                param.put("page", "" + pageId);
                param.put("size", "10");
                param.put("sort", sort);
                param.put("specName", specificationName);
                param.put("brandName", brandName);
                basisShopPresenter.getBasisGoods(param);
                break;
        }
    }

    /**
     * Slides the panel back up and resets the arrow for the current tab. Any currentType other
     * than "specName", including "", resets the brand arrow. Both labels are then greyed.
     */
    private void dropDownGone() {
        if (llCategory.getVisibility() == View.VISIBLE) {
            runAnimation(llCategoryBg, 0, -1);
        }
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
        // The panel is marked GONE only after the 330 ms slide-out, so it still reports VISIBLE
        // while the animation plays.
        handler.sendEmptyMessageDelayed(0,330);
    }
    /**
     * Only message 0 is ever posted here, and handleMessage ignores the message code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            llCategory.setVisibility(View.GONE);
        }
    };

    /**
     * yFrom and yTo are fractions of the view's own height, where -1 is fully above and 0 is in
     * place. No fill-after is set, so the view returns to its layout position when the animation
     * ends.
     */
    private void runAnimation(View view, float yFrom, float yTo) {
        //使用动画集合创建平移动画
        AnimationSet animationSet = new AnimationSet(true);
        // 按自身高度的比例纵向平移
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, yFrom,
                Animation.RELATIVE_TO_SELF, yTo);
        //设置动画执行时间
        translateAnimation.setDuration(330);

        //将平移动画加入集合
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * 为View添加旋转动画效果
     */
    private void rotateAnimation(View target, float start, float end) {
        //创建一个动画效果，角度取决于start和end之间的交叉渐变。
        Animation rotate = new RotateAnimation(start, end,
                Animation.RELATIVE_TO_SELF, 0.5f,//设置旋转采用x或y的50%
                Animation.RELATIVE_TO_SELF, 0.5f);
        //创建一个预定义的插补器
        LinearInterpolator lin = new LinearInterpolator();
        //设置插值器到旋转动画
        rotate.setInterpolator(lin);
        //设置动画的持续时间
        rotate.setDuration(330);
        //设置重复次数
        rotate.setRepeatCount(0);
        //执行动画后，强制视图处于最后一个动画帧的状态
        rotate.setFillAfter(true);
        //设置动画启动延迟
        rotate.setStartOffset(10);
        // Fill-after holds the arrow at its end angle, turning about its centre: 180 to 360 when
        // opening and 180 to 0 when closing.
        target.startAnimation(rotate);
    }

    /**
     * Records the tab, then highlights its label and swaps the icons. This styling happens only
     * when that tab's rest flag is true, and it marks the other tab as at rest. For any other
     * type, both labels are greyed and the icons are left as they are.
     */
    private void setTab(String type) {
        currentType = type;
        if (currentType.equals("specName")) {//规格
            if (specNameBack) {
                tvSpecName.setTextColor(getResources().getColor(R.color.main_color));
                tvBrandName.setTextColor(getResources().getColor(R.color.text_san));
                ivSpec.setBackgroundResource(R.mipmap.search_down_main);
                ivBrand.setBackgroundResource(R.mipmap.search_up_default);

                rotateAnimation(ivSpec, 180, 360);
                specNameBack = false;
                brandNameBack = true;
            }
        } else if (currentType.equals("brandName")) {//品牌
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
            tvSpecName.setTextColor(getResources().getColor(R.color.text_san));
            tvBrandName.setTextColor(getResources().getColor(R.color.text_san));
        }
    }

    @Override
    protected int getLayout() {
        // Provides the layout resource used for this screen.
        return R.layout.shop_basis_product;
    }

    @Override
    public float getSizeInDp() {
        // Returns a fixed size of 667. isBaseOnWidth below returns false, telling the base class
        // that this size is not width-based.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
}
