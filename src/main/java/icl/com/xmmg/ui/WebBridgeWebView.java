/*
 * Opens a web page in a JsBridge WebView and exposes two native handlers to its scripts. The page
 * title and address come from the static title and path fields, which callers set before starting
 * the activity. The "getUserId" handler answers with the stored customer id only while logged in,
 * and "copyLink" copies a url taken from JSON data to the clipboard and shows a toast. A custom
 * client loads links in place, re-enables image loading after each page and cancels loading on
 * certificate errors.
 */
package icl.com.xmmg.ui;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import icl.com.xmmg.R;
import icl.com.xmmg.base.BaseActivity;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.Date;
import java.util.Map;

public class WebBridgeWebView extends BaseActivity {
    private BridgeWebView mBdwebview;
    public static String title;
    public static String path;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the activity instead of stepping back through the WebView's history.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

            default:
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_bridgewebview);
        setTitle(title);
        setBack();
        mBdwebview = findViewById(R.id.bdwebview);
        // A path ending in "/garden" gets the current Date string appended as a time query, so
        // each visit requests a different URL; the static field itself is changed, so the suffix
        // stays until a caller assigns path again.
        if (path.endsWith("/garden")) {
            path = path +"?time="+new Date();
        }
        // Network images are allowed up front; onPageFinished repeats this and also turns
        // automatic image loading back on if it is off.
        mBdwebview.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets https pages load some passive http content such as images,
            // but not http scripts. The call exists only from API 21.
            mBdwebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mBdwebview.loadUrl(path);
        mBdwebview.registerHandler("getUserId", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (Constant.isLogin){
                    // Read through Constant.nowContext rather than this activity; a missing id
                    // yields the empty string, the same answer a logged-out user gets.
                    String userId = Utils.getStringSP(Constant.nowContext, "xmmg", "customerId", "");
                    function.onCallBack(userId);
                }else {
                    function.onCallBack("");
                }

            }
        });
        mBdwebview.registerHandler("copyLink", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                // The data is parsed as a JSON object into a Map, and the string form of its "url"
                // value is what gets copied.
                Map map = gson.fromJson(data, Map.class);
                Utils.copyContent(WebBridgeWebView.this,map.get("url").toString());
                ShowToast.showTips("复制成功，打开微信分享吧。",WebBridgeWebView.this);
            }
        });

        mBdwebview.setWebViewClient(new BridgeWebViewClient(mBdwebview) {

            @Override
            public void onPageFinished(WebView view, String url) {
                mBdwebview.getSettings().setBlockNetworkImage(false);

                if (!mBdwebview.getSettings().getLoadsImagesAutomatically()) {
                    mBdwebview.getSettings().setLoadsImagesAutomatically(true);
                }

                // Calling super after the settings change keeps BridgeWebViewClient's own
                // page-finished work, which injects the bridge script.
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Bridge message URLs go to the bridge; every other link opens inside this WebView
                // rather than in an external browser.
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                // Returning true after loading stops the WebView from handling the same URL a
                // second time.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() aborts the load on any SSL error, and proceed is never called, so pages
                // with certificate problems are not shown.
                handler.cancel();
            }

        });

    }
}
