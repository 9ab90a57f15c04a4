/*
 * Lets the user pick one product from a supplier's list, filtered by specification and brand, and
 * hands it back to the caller as the activity result. initData reads the intent extras, wires both
 * RecyclerViews and the pull-to-refresh, then asks ProductPickPresenter for data. handleResponse
 * parses the JSON reply into productCheckInfo: its product list fills the goods list, and its
 * specification and brand lists feed the drop-down. The two filter tabs share one drop-down panel;
 * onViewClicked and setTab pick which list it shows through currentType, and dropDownGone slides
 * it away before the handler hides it. Picking a drop-down entry reloads with the new filters,
 * while picking a product must pass a duplicate check and then finishes with result code 5.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.ProductAdapter;
import icl.com.xmmg.adapter.ProductCategoryAdapter;
import icl.com.xmmg.entity.ProductCheckInfo;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.contract.ProductPickContract;
import icl.com.xmmg.mvp.presenter.ProductPickPresenter;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.weigth.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * The presenter is built with this activity, which receives replies through handleResponse;
 * CustomAdapt lets the screen choose its own scaling basis at the bottom of the class.
 */
public class ProductPick extends BaseActivity implements ProductPickContract, ProductPickContract.IView, CustomAdapt {

    @BindView(R.id.tv_spec_name)
    TextView tvSpecName;
    @BindView(R.id.ll_spec_name)
    LinearLayout llSpecName;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.ll_brand_name)
    LinearLayout llBrandName;
    @BindView(R.id.rv_goodsdata)
    RecyclerView rvGoodsdata;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.ll_category_bg)
    LinearLayout llCategoryBg;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.iv_spec)
    ImageView ivSpec;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.base_back)
    LinearLayout baseBack;
    private ProductAdapter productAdapter;
    private ProductCategoryAdapter productCategoryAdapter;

    /**
     * Both filters use an empty string for no filter, the value initData starts with and the "all"
     * entries map back to.
     */
    private String specificationName;  //规格名称
    private String brandName; //品牌名称
    /**
     * Same list the goods adapter shows; the product click listener indexes it by adapter
     * position, so it must be replaced together with productAdapter.loadData.
     */
    private List<ProductInfo> content;
    private Gson gson = new Gson();
    private ProductCheckInfo productCheckInfo;
    /**
     * Either "specName" or "brandName", set only by setTab; it stays null until the first tab
     * click, yet dropDownGone and the category click handler read it.
     */
    private String currentType;
    /**
     * True while that tab's arrow is in its closed state; setTab animates only a tab whose flag is
     * true, and dropDownGone sets it back to true.
     */
    private boolean specNameBack;
    private boolean brandNameBack;
    private ProductPickPresenter productPickPresenter;
    private ArrayList<String> productIds;
    private Long supplierId;
    /**
     * In modify mode, productId is the product being replaced: it is exempt from the duplicate
     * check and is highlighted in the list.
     */
    private Boolean isModify = false;
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first because initData touches the bound views at once.
        ButterKnife.bind(this);
        initTitle("选择商品", R.color.bar_bg);
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.goods_type_pick_design;
    }

    @Override
    protected IPresenter<BaseView> createPresent() {
        // productPickPresenter is assigned only here, and every refreshData call in initData
        // relies on it being set.
        productPickPresenter = new ProductPickPresenter(this);
        return productPickPresenter;
    }

    public void initData() {
        // Becomes -1 when the caller passes none; the value is sent with every refresh.
        supplierId = getIntent().getLongExtra("supplierId",-1);
        content = new ArrayList<>();
        // Holds the ids the caller already has in its list. They are used only for the duplicate
        // check; only ProductPlaceOrder passes them.
        productIds = getIntent().hasExtra("productIds") ? getIntent().getStringArrayListExtra("productIds") : new ArrayList<String>();

        // Both tabs start in the closed state, so the first tab click runs the opening animation.
        specNameBack = true;
        brandNameBack = true;
        specificationName = "";
        brandName = "";
        isModify = getIntent().getBooleanExtra("isModify", false);
        productId = getIntent().getStringExtra("productId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rvCategory.setLayoutManager(linearLayoutManager);
        rvGoodsdata.setLayoutManager(linearLayoutManager1);
        //类型
        productCategoryAdapter = new ProductCategoryAdapter(this);
        rvCategory.setAdapter(productCategoryAdapter);
        // The drop-down starts hidden; onViewClicked shows it and the handler hides it.
        llCategory.setVisibility(View.GONE);
        rvCategory.addItemDecoration(new DividerItemDecoration(this));
        //商品适配器
        productAdapter = new ProductAdapter();
        rvGoodsdata.setAdapter(productAdapter);
        rvGoodsdata.addItemDecoration(new DividerItemDecoration(this, R.color.product_color));
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps within 500 ms of the last accepted one are dropped, so a double tap can't
                // set the result twice.
                if (AntiShakeUtils.isInvalidClick(v, 500)) {
                    return;
                }
                // Rows without a product id can't be picked.
                if(!TextUtils.isEmpty(content.get(position).getProductId())) {
                    int stock = 0;
                    double premium = 0d;
                    double concession = 0d;
                    // Example outside modify mode: with productIds [A, B], picking B is rejected.
                    // In modify mode with productId A, picking A again is allowed, because the
                    // entry being replaced is skipped, but picking B is still rejected.
                    for (int i = 0; i < productIds.size(); i++) {
                        if (isModify) {
                            if (!TextUtils.isEmpty(productId) && !productIds.get(i).equals(productId) && productIds.get(i).equals(content.get(position).getProductId())) {
                                showMessage("当前商品已在商品列表中，请重新选择");
                                return;
                            }
                        } else {
                            if (productIds.get(i).equals(content.get(position).getProductId())) {
                                showMessage("当前商品已在商品列表中，请重新选择");
                                return;
                            }
                        }
                    }
                    // The whole ProductInfo travels as productInfo, next to the separate name, id,
                    // type and number fields.
                    Intent intent = new Intent();
                    intent.putExtra("productInfo", content.get(position));
                    intent.putExtra("productName", content.get(position).getProduct());
                    intent.putExtra("productId", !TextUtils.isEmpty(content.get(position).getProductId()) ? content.get(position).getProductId() : "");
                    intent.putExtra("productType", content.get(position).getProductType());
                    // Empty price and stock strings fall back to 0. Otherwise premium and
                    // concession go through Double.parseDouble and stock through Integer.valueOf,
                    // so the caller gets numbers, not strings.
                    intent.putExtra("premium", !TextUtils.isEmpty(content.get(position).getAllPremium()) ? Double.parseDouble(content.get(position).getAllPremium()) : premium);
                    intent.putExtra("concession", !TextUtils.isEmpty(content.get(position).getConcesssion()) ? Double.parseDouble(content.get(position).getConcesssion()) : concession);
                    intent.putExtra("totalNum", !TextUtils.isEmpty(content.get(position).getStock()) ? Integer.valueOf(content.get(position).getStock()) : stock);
                    // Returns with result code 5 and closes; the back button instead finishes
                    // without setting any result.
                    setResult(5, intent);
                    finish();
                }
            }
        });

        productCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                if (productCheckInfo != null) {
                    // currentType says which list the panel shows, so the same position reads
                    // either the specification or the brand list.
                    if (currentType.equals("specName")) {
                        tvSpecName.setText(productCheckInfo.getSpecification().get(position));
                        specificationName = productCheckInfo.getSpecification().get(position);
                        // Example: choosing 全部规格 after a specific spec reloads with
                        // specificationName "" while the current brand filter stays.
                        if (specificationName.equals("全部规格")) {
                            specificationName = "";
                        }
                    } else {
                        tvBrandName.setText(productCheckInfo.getBrand().get(position));
                        brandName = productCheckInfo.getBrand().get(position);
                        if (brandName.equals("全部品牌")) {
                            brandName = "";
                        }
                    }
                    productPickPresenter.refreshData(specificationName, brandName,supplierId);
                }
                // The panel closes even when no data has arrived yet.
                dropDownGone();
            }
        });

        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more is off and marked as exhausted, because each refresh brings the whole list in
        // one response.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                productPickPresenter.refreshData(specificationName, brandName,supplierId);
                // The spinner stops right after the request is sent, not when handleResponse runs.
                refreshlayout.finishRefresh();
            }
        });
        // Initial load with both filters empty.
        productPickPresenter.refreshData(specificationName, brandName,supplierId);
    }

    @Override
    @OnClick({R.id.base_back,R.id.ll_spec_name, R.id.ll_brand_name, R.id.ll_store_name, R.id.rv_category, R.id.ll_category_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                finish();
                break;
            case R.id.ll_spec_name:
                if (AntiShakeUtils.isInvalidClick(view, 330)) {
                    return;
                }
                // The tapped tab's label grows to 16 and the other shrinks to 14.
                tvSpecName.setTextSize(16);
                tvBrandName.setTextSize(14);
                // Tapping the tab whose list is already open closes the panel.
                if (!TextUtils.isEmpty(currentType) && llCategory.getVisibility() == View.VISIBLE && currentType.equals("specName")) {
                    dropDownGone();
                } else {
                    setTab("specName");
                    if (productCheckInfo != null) {
                        // The current filter is marked before the list loads, so the chosen entry
                        // shows as checked. Opening from hidden slides the panel down from one own
                        // height above; if the other tab's list is open, only the data is swapped,
                        // with no animation.
                        productCategoryAdapter.setcheck(specificationName);
                        if (llCategory.getVisibility() == View.GONE) {
                            llCategory.setVisibility(View.VISIBLE);
                            if (productCheckInfo.getSpecification() != null) {
                                productCategoryAdapter.loadData(productCheckInfo.getSpecification());
                            }
                            runAnimation(llCategoryBg, -1.0f, 0.0f);
                        } else {
                            if (productCheckInfo.getSpecification() != null) {
                                productCategoryAdapter.loadData(productCheckInfo.getSpecification());
                            }
                        }
                    }
                }
                break;
            case R.id.ll_brand_name:
                if (AntiShakeUtils.isInvalidClick(view, 330)) {
                    return;
                }
                tvSpecName.setTextSize(14);
                tvBrandName.setTextSize(16);
                if (!TextUtils.isEmpty(currentType) && llCategory.getVisibility() == View.VISIBLE && currentType.equals("brandName")) {
                    dropDownGone();
                } else {
                    setTab("brandName");
                    if (productCheckInfo != null) {
                        productCategoryAdapter.setcheck(brandName);
                        if (llCategory.getVisibility() == View.GONE) {
                            llCategory.setVisibility(View.VISIBLE);
                            if (productCheckInfo.getBrand() != null) {
                                productCategoryAdapter.loadData(productCheckInfo.getBrand());
                            }
                            runAnimation(llCategoryBg, -1.0f, 0.0f);
                        } else {
                            if (productCheckInfo.getBrand() != null) {
                                productCategoryAdapter.loadData(productCheckInfo.getBrand());
                            }
                        }
                    }
                }
                break;
            case R.id.rv_category:
            // Taps on the list area or the dimmed background close the panel.
            case R.id.ll_category_bg:
                dropDownGone();
                break;
        }
    }

    /**
     * Slides the panel up only if it is showing, resets the current tab's arrow and flag, and
     * greys both labels. After 330 ms, the length of the slide, the handler sets the panel to
     * GONE.
     */
    private void dropDownGone() {
        if (llCategory.getVisibility() == View.VISIBLE) {
            runAnimation(llCategoryBg, 0.0f, -1.0f);
        }
        if (currentType.equals("specName")) {
            ivSpec.setBackgroundResource(R.mipmap.product_selection_icon);
            rotateAnimation(ivSpec, 180.0f, 0);
            specNameBack = true;
        } else {
            ivBrand.setBackgroundResource(R.mipmap.product_selection_icon);
            rotateAnimation(ivBrand, 180.0f, 0);
            brandNameBack = true;
        }
        tvSpecName.setTextColor(getResources().getColor(R.color.text_san));
        tvBrandName.setTextColor(getResources().getColor(R.color.text_san));
        handler.sendEmptyMessageDelayed(0, 330);
    }


    /**
     * Moves the view vertically by fractions of its own height: for a 300 px tall view, -1.0 to
     * 0.0 slides it from 300 px above into place. No fill is set, so the view returns to its
     * laid-out spot when the animation ends.
     */
    private void runAnimation(View view, float startFloat, float endFloat) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, startFloat, TranslateAnimation.RELATIVE_TO_SELF, endFloat);
        mAnimation.setDuration(330);
        set.addAnimation(mAnimation);
        view.startAnimation(set);
    }

    /**
     * 启动旋转动画
     */
    private void rotateAnimation(final ImageView iv, float start, float to) {
        // Turns the arrow about its centre over 330 ms after a 10 ms delay, and setFillAfter holds
        // the final angle. Both callers sweep a half turn, setTab from 180 to 360 and dropDownGone
        // from 180 to 0, each ending at the unrotated orientation; the swapped drawable marks open
        // versus closed.
        LinearInterpolator lin = new LinearInterpolator();
        RotateAnimation rotate = new RotateAnimation(start, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(lin);
        rotate.setDuration(330);
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);
        rotate.setStartOffset(10);
        iv.startAnimation(rotate);
    }

    /**
     * Highlights the chosen tab and turns its arrow only when that tab was closed, so re-tapping
     * an open tab doesn't animate again. Opening one tab marks the other as closed.
     */
    private void setTab(String Type) {
        currentType = Type;
        if (currentType.equals("specName")) {
            if (specNameBack) {
                tvSpecName.setTextColor(getResources().getColor(R.color.main_color));
                tvBrandName.setTextColor(getResources().getColor(R.color.text_san));
                ivSpec.setBackgroundResource(R.mipmap.product_selection_main);
                ivBrand.setBackgroundResource(R.mipmap.product_selection_icon);
                rotateAnimation(ivSpec, 180.0f, 360.0f);
                specNameBack = false;
                brandNameBack = true;
            }

        } else {
            if (brandNameBack) {
                tvSpecName.setTextColor(getResources().getColor(R.color.text_san));
                tvBrandName.setTextColor(getResources().getColor(R.color.main_color));
                ivSpec.setBackgroundResource(R.mipmap.product_selection_icon);
                ivBrand.setBackgroundResource(R.mipmap.product_selection_main);
                rotateAnimation(ivBrand, 180.0f, 360.0f);
                specNameBack = true;
                brandNameBack = false;
            }
        }
    }


    @Override
    public void showMessage(String res) {
        ShowToast.showTips(res, this);
    }


    /**
     * Created on the main thread, so the delayed message from dropDownGone runs there; whatever
     * the message, it only hides the panel.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            llCategory.setVisibility(View.GONE);
        }
    };

    @Override
    public void handleResponse(Object o, String operateCode) {
        // Replies without an operate code are ignored.
        if (TextUtils.isEmpty(operateCode)) {
            return;
        }
        // The reply is a JSON string. It replaces productCheckInfo even when it has no product
        // list, so the drop-down lists always come from the latest reply.
        productCheckInfo = gson.fromJson((String) o, ProductCheckInfo.class);
        if (productCheckInfo != null && productCheckInfo.getProduct() != null) {
            content = productCheckInfo.getProduct();
            productAdapter.loadData(content);
            // Marks the product being modified, if any.
            productAdapter.setcheck(productId);
        }
    }

    @Override
    public void initProductCheck(int position) {

    }

    @Override
    public void initProductInfo(String productInfo) {

    }

    @Override
    public void initSpecNameChecked(String specName) {

    }

    @Override
    public void initBrandChecked(String monthInfo) {

    }

    @Override
    public boolean isBaseOnWidth() { //指定方向
        // false makes the screen scale by height, against the 667 dp returned by getSizeInDp.
        return false;
    }

    @Override
    public float getSizeInDp() { //设计图尺寸
        return 667;
    }

}
