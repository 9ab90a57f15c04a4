// Stand-in for JsBridge 1.0.4 (com.github.lzyzsd.jsbridge.BridgeWebViewClient). This stand-in's BridgeWebView
// reaches its handlers through a JavaScript object, not through message URLs, so no URL belongs to the
// bridge and every WebViewClient default stays.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
