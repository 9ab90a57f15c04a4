/*
 * Runs a product search for the current city and a keyword, shows the results in a list with an
 * empty-state panel, and keeps a newest-first search history in local storage. initData wires up
 * the input box, the city picker and pull-to-refresh. Each of these calls the presenter's
 * checkParam with the static MainActivity.cityId and the keyWord field. Results come back through
 * handleResponse under the method tag "商品搜索". The keyword arrives as the "keyWord" intent extra.
 * updateRecords rewrites the stored history on start-up and on each keyboard search with a
 * non-empty keyword.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.ProductSearchAdapter;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.ProductInfo;
import icl.com.xmmg.mvp.base.BaseActivity;
import icl.com.xmmg.mvp.base.BaseView;
import icl.com.xmmg.mvp.base.IPresenter;
import icl.com.xmmg.mvp.presenter.ProductSearchPresenter;
import icl.com.xmmg.ui.MainActivity;
import icl.com.xmmg.utils.AntiShakeUtils;
import icl.com.xmmg.utils.SoftHideKeyBoardUtil;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductSearch extends BaseActivity {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_product)
    EditText etProduct;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.lv_data)
    RecyclerView lvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    private List<String> searchRecords;
    private String keyWord = "";
    private ProductSearchPresenter mProductSearchPresenter;
    private ProductSearchAdapter adapter;
    @Override
    protected IPresenter<BaseView> createPresent() {
        // Kept in a field because the listeners in initData and the city picker call checkParam on
        // it directly.
        mProductSearchPresenter = new ProductSearchPresenter(this);
        return mProductSearchPresenter;
    }


    @Override
    protected int getLayout() {
        return R.layout.procuct_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle("商品搜索", R.color.bar_bg);
        initData();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lvData.setLayoutManager(linearLayoutManager);
        adapter = new ProductSearchAdapter(this);
        lvData.setAdapter(adapter);
        keyWord = getIntent().getStringExtra("keyWord");
        // Reads the same history list, under the same store name and key, that ProductSearchRecord
        // reads and clears.
        searchRecords = Utils.getDataList(Constant.nowContext, "xmmg", "searchRecords", String.class);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableLoadMore(false);
        llNodata.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(MainActivity.cityName))
            tvCity.setText(MainActivity.cityName);
        // Shows the clear icon only while the box holds text. It is registered before setText
        // below, so a pre-filled keyword also shows the icon.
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
                // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key; any other action
                // returns false so the default handling still applies.
                if (actionId == 3) {
                    // The text is trimmed here, then updateRecords strips every remaining space
                    // before checkParam runs. "  red pen " is therefore searched and stored as
                    // "redpen".
                    keyWord = v.getText().toString().trim();
                    updateRecords();
                    mProductSearchPresenter.checkParam(MainActivity.cityId, keyWord);
                    return true;
                }
                return false;
            }
        });
        etProduct.setText(keyWord);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Repeats the last search with whichever city is current, and ends the refresh
                // animation at once without waiting for the response.
                mProductSearchPresenter.checkParam(MainActivity.cityId, keyWord);
                refreshLayout.finishRefresh();
            }
        });
        updateRecords();
        SoftHideKeyBoardUtil.assistActivity(this);
        // Initial search, so the screen fills on open with the keyword passed in.
        mProductSearchPresenter.checkParam(MainActivity.cityId, keyWord);
    }

    @Override
    @OnClick({R.id.base_back, R.id.iv_clean, R.id.tv_city})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_clean:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                etProduct.setText("");
                break;
            case R.id.base_back:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                finish();
                break;
            case R.id.tv_city:
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // The picker rows are built in cityList order, so the selected index options1
                // points to the same city in both cityList and citys.
                final List<String> citys = new ArrayList<>();
                for (int i = 0; i < MainActivity.cityList.size(); i++)
                    citys.add(MainActivity.cityList.get(i).getName());

                Utils.setPicker(this, citys, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        MainActivity.cityId = MainActivity.cityList.get(options1).getId();
                        // Writes the choice into MainActivity's static fields, which
                        // ProductSearchRecord's refresh also reads, then searches again here with
                        // the new city.
                        MainActivity.cityName = citys.get(options1);
                        tvCity.setText(MainActivity.cityName);
                        mProductSearchPresenter.checkParam(MainActivity.cityId, keyWord);
                    }
                }, "请选择城市", false);
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleResponse(Object data, String method) {
        // Only responses tagged with the search method name are handled; all others are ignored.
        if (method.equals("商品搜索")) {
            List<ProductInfo> productInfos = Utils.fromJsonList((String) data, ProductInfo.class);
            // A null parse leaves the adapter's earlier items in place and only shows the
            // empty-state panel. An empty list is passed to the adapter and also shows the panel.
            if (productInfos != null) {
                adapter.loadData(productInfos);
                if (productInfos.size() != 0)
                    llNodata.setVisibility(View.GONE);
                else
                    llNodata.setVisibility(View.VISIBLE);
            } else {
                llNodata.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    private void updateRecords() {
        // Removes every space, not only those at the ends, and stores the result back into
        // keyWord, which the caller then sends to the presenter.
        keyWord = keyWord.replaceAll(" ", "");
        if (!TextUtils.isEmpty(keyWord)) {
            // Walks backwards and removes existing copies of the keyword; for example, [a, b, a]
            // with keyword a becomes [b].
            for (int i = searchRecords.size() - 1; i >= 0; i--)
                if (searchRecords.get(i).equals(keyWord))
                    searchRecords.remove(keyWord);

            // The list is stored newest first. Reversing puts the oldest entry at index 0, so the
            // new keyword can be appended and, past 10 entries, the oldest dropped with remove(0).
            // For example, [z, y] plus x becomes [y, z], then [y, z, x], then [x, z, y] after
            // reversing back.
            Collections.reverse(searchRecords);
            searchRecords.add(keyWord);
            if (searchRecords.size() > 10)
                searchRecords.remove(0);

            Collections.reverse(searchRecords);
            // Persists the updated list under the same store and key that initData read it from.
            Utils.setDataList(this, "xmmg", "searchRecords", searchRecords);
        }
    }
}
