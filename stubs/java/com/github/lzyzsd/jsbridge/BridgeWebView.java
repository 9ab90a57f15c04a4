// Stand-in for JsBridge 1.0.4 (com.github.lzyzsd.jsbridge.BridgeWebView): a WebView whose page reaches the
// registered handlers through the JavaScript object WebViewJavascriptBridge:
//   WebViewJavascriptBridge.callHandler(name, data)                  response dropped
//   WebViewJavascriptBridge.callHandler(name, data, "functionName")  response passed to window.functionName(data)
// The handler runs on the main thread.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), "WebViewJavascriptBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Runs the named handler on the main thread; its response goes to the page function named, if any. */
    void callHandler(final String handlerName, final String data, final String responseFunction) {
        mainHandler.post(() -> {
            BridgeHandler handler = messageHandlers.get(handlerName);
            if (handler == null) return;
            handler.handler(data, response -> {
                if (responseFunction != null && !responseFunction.isEmpty()) {
                    mainHandler.post(() -> loadUrl("javascript:" + responseFunction + "("
                            + JSONObject.quote(response) + ")"));
                }
            });
        });
    }

    /** The object the page sees as WebViewJavascriptBridge. */
    public class JsInterface {
        @JavascriptInterface
        public void callHandler(String handlerName, String data) {
            BridgeWebView.this.callHandler(handlerName, data, null);
        }

        @JavascriptInterface
        public void callHandler(String handlerName, String data, String responseFunction) {
            BridgeWebView.this.callHandler(handlerName, data, responseFunction);
        }
    }
}
