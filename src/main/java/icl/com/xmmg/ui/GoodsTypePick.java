/*
 * Shows a bottom-aligned panel with a horizontal list of five generic category tabs above a
 * WebView. The WebView displays a remote page for the selected category and the city passed in
 * cityId. Opening the panel loads the first category. Tapping a tab maps its position to a page
 * type (type, model, specification, brand, store), loads that page with the city id and the
 * current time, and marks the tab checked. Both the back and confirm buttons just close the panel
 * without returning a result, and the confirm button starts hidden.
 */
package icl.com.xmmg.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.GoodsContentAdapter;
import icl.com.xmmg.interfaces.OnItemClickListener;
import icl.com.xmmg.utils.AntiShakeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

public class GoodsTypePick extends Activity implements View.OnClickListener {

    private LinearLayout ll_sure, back;
    private RecyclerView lv_type;
    private GoodsContentAdapter mGoodsContentAdapter;
    private int currentType;//当第一进入的item
    private List<String> listType;
    private WebView webView;
    /**
     * Read from the launching intent, and -1 when the extra is missing. It is appended to every
     * page address.
     */
    private Long cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_type_pick);
        initView();
    }

    @Override
    public Resources getResources() {        // 每次取资源时重新应用 AutoSize 屏幕适配
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    private void initView() {
        // Anchors the activity window to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        cityId = getIntent().getLongExtra("cityId", -1l);
        currentType = 0;
        listType = new ArrayList<>();
        ll_sure = findViewById(R.id.ll_sure);
        back = findViewById(R.id.base_back);
        ll_sure.setOnClickListener(this);
        back.setOnClickListener(this);
        lv_type = findViewById(R.id.lv_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lv_type.setLayoutManager(layoutManager);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        //支持缩放
        webSettings.setSupportZoom(true);
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置webview的客户端，要不然当网页跳转时，系统会调用浏览器来打开新的网页
        webView.setWebViewClient(webViewClient);

        listType.add("通用品种");
        listType.add("通用材质");
        listType.add("通用规格");
        listType.add("通用品牌");
        listType.add("通用仓库");
        webView.setVisibility(View.VISIBLE);
        ll_sure.setVisibility(View.INVISIBLE);
        mGoodsContentAdapter = new GoodsContentAdapter(this);
        // The check mark is set before the data is loaded, so the first tab shows as selected from
        // the start.
        mGoodsContentAdapter.setcheck(currentType);
        lv_type.setAdapter(mGoodsContentAdapter);
        mGoodsContentAdapter.loadData(listType);
        mGoodsContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                // Positions follow the order of listType. A position outside 0–4 loads nothing but
                // is still marked checked.
                switch (position){
                    case 0:
                        // The current time in milliseconds is appended, so each load requests a
                        // distinct URL.
                        webView.loadUrl("https://shop.example/type?type=type&id=" + cityId + "&time=" + new Date().getTime());
                        break;
                    case 1:
                        webView.loadUrl("https://shop.example/type?type=model&id=" + cityId + "&time=" + new Date().getTime());
                        break;
                    case 2:
                        webView.loadUrl("https://shop.example/type?type=specification&id=" + cityId + "&time=" + new Date().getTime());
                        break;
                    case 3:
                        webView.loadUrl("https://shop.example/type?type=brand&id=" + cityId + "&time=" + new Date().getTime());
                        break;
                    case 4:
                        webView.loadUrl("https://shop.example/type?type=store&id=" + cityId + "&time=" + new Date().getTime());
                        break;
                }
                mGoodsContentAdapter.setcheck(position);
            }
        });
        // The first load matches currentType 0, the general variety tab.
        webView.loadUrl("https://shop.example/type?type=type&id=" + cityId + "&time=" + new Date().getTime());
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //页面开始加载时调用
        }

        // Returns the default result, so links open inside this WebView rather than in a browser.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //在当前的webview中跳转到新的url
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //页面加载完成调用
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back:
                //返回
                if (AntiShakeUtils.isInvalidClick(v, 1200)) {
                    return;
                }
                finish();
                break;
            case R.id.ll_sure:
                //确定搜索
                if (AntiShakeUtils.isInvalidClick(v, 1200)) {
                    return;
                }
                finish();
                break;
        }
    }
}
