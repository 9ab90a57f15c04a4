/*
 * Shows the saved search history as wrapping tags and hands off to ProductSearch for the actual
 * search. onResume reads the history from local storage and loads that same list into the adapter,
 * so a tapped position maps straight to a stored keyword. Tapping a tag or pressing the keyboard's
 * search key starts ProductSearch with a "keyWord" extra and finishes this screen. The delete icon
 * empties the stored history. getResources reapplies screen-density adaptation each time it is
 * called.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.SearchRecordAdapter;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.presenter.ProductSearchPresenter;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.SoftHideKeyBoardUtil;
import icl.com.xmmg.utils.Utils;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class ProductSearchRecord extends BaseActivity {
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.et_product)
    EditText etProduct;
    @BindView(R.id.tv_search_title)
    TextView tvSearchTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String keyWord = "";
    private SearchRecordAdapter adapter;
    private List<String> searchRecords;
    /**
     * Only the pull-to-refresh handler calls into this presenter.
     */
    private ProductSearchPresenter mProductSearchPresenter;

    @Override
    protected IPresenter<BaseView> createPresent() {
        mProductSearchPresenter = new ProductSearchPresenter(this);
        return mProductSearchPresenter;
    }


    @Override
    protected int getLayout() {
        return R.layout.procuct_search_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("商品搜索", R.color.bar_bg);
        initData();
    }

    private void initData() {
        // A flexbox layout in a row with wrapping places the history entries left to right and
        // starts a new line when one is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        Utils.initTextMedium(tvSearchTitle);
        lvData.setLayoutManager(layoutManager);
        adapter = new SearchRecordAdapter(this);
        lvData.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter but the keyword comes from this list, so the
                // two must hold the same entries in the same order.
                keyWord = searchRecords.get(position);
                etProduct.setText(keyWord);
                Intent intent = new Intent(ProductSearchRecord.this, ProductSearch.class);
                intent.putExtra("keyWord", keyWord);
                startActivity(intent);
                // Finished so that going back from ProductSearch skips past this history screen.
                finish();
            }
        });
        etProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString()))
                    ivClean.setVisibility(View.VISIBLE);
                else
                    ivClean.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etProduct.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. The keyword is only trimmed here;
                // ProductSearch strips inner spaces and records it. An empty box still opens
                // ProductSearch, which then records nothing.
                if (actionId == 3) {
                    keyWord = v.getText().toString().trim();
                    Intent intent = new Intent(ProductSearchRecord.this, ProductSearch.class);
                    intent.putExtra("keyWord", keyWord);
                    startActivity(intent);
                    finish();
                    return true;
                }
                return false;
            }
        });
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableLoadMore(false);
        SoftHideKeyBoardUtil.assistActivity(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sends a search with the current keyWord, which stays "" until a tag is tapped.
                // handleResponse here does nothing with the result, and the refresh ends without
                // waiting for it.
                mProductSearchPresenter.checkParam(MainActivity.cityId, keyWord);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, including the first one after onCreate, so searchRecords is set
        // before any tap or delete can use it.
        searchRecords = Utils.getDataList(Constant.nowContext, "xmmg", "searchRecords", String.class);
        adapter.loadData(searchRecords);
    }

    @Override
    public void showMessage(String message) {
        ShowToast.showTips(message, this);
    }

    @Override
    public void handleResponse(Object data, String method) {

    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    @OnClick({R.id.iv_clean, R.id.base_back, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                etProduct.setText("");
                break;
            case R.id.iv_delete:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // Clears the list in place, saves the empty list under the history key, and
                // reloads the adapter so the tags disappear at once.
                searchRecords.clear();
                Utils.setDataList(this, "xmmg", "searchRecords", searchRecords);
                adapter.loadData(searchRecords);
                break;
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                finish();
                break;
        }
    }

    @Override
    public Resources getResources()
    {
        //传入UI给的设计图尺寸 单位dp
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }
}
