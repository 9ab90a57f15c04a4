package icl.com.xmmg.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import icl.com.xmmg.R;
import icl.com.xmmg.base.BaseActivity;

/**
 * Shows a web page (agreements, rules, help, contract images) under a title. Callers set the
 * static fields just before starting it: title, and either path (a URL) or content (HTML text,
 * shown instead of path when not empty).
 */
public class WebPathHelper extends BaseActivity {
    public static String title;
    public static String path;
    public static String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_path_helper);
        setTitle(title);
        setBack();
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView rather than in an external browser.
                view.loadUrl(url);
                return true;
            }
        });
        if (!TextUtils.isEmpty(content)) {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(path);
        }
    }
}
