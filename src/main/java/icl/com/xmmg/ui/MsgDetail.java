/*
 * Shows one message. It reads the message id and a read flag from the launching intent, fetches
 * the message, puts the title in a TextView and the content as HTML in a WebView. If the message
 * was not yet read, it then posts a read confirmation. Both responses pass through handleResponse,
 * which tells them apart by a title tag.
 */
package icl.com.xmmg.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.R;
import icl.com.xmmg.base.BaseActivity;
import icl.com.xmmg.entity.MessageInfo;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.net.DialogCallback;
import icl.com.xmmg.net.HttpErrorCallback;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.SysConfig;

public class MsgDetail extends BaseActivity implements View.OnClickListener {
    private Gson gson = new Gson();
    private TextView tv_titles;
    private WebView webView;
    /**
     * Read from the "id" extra, with -1 when the extra is absent. The same value is used in the
     * detail URL and in the read confirmation.
     */
    private Long id;
    private MessageInfo mMessageInfo;
    /**
     * When the intent marks the message as already read, no confirmation is sent.
     */
    private boolean read;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_detail);
        setTitle("站内消息");
        setBack();
        initView();
    }

    private void initView() {
        tv_titles = findViewById(R.id.tv_titles);
        webView = findViewById(R.id.webView);
        // JavaScript is enabled for the HTML content loaded below, and zoom is allowed at normal
        // text size.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        id = getIntent().getLongExtra("id", -1);
        read = getIntent().getBooleanExtra("read", false);
        getNoticeDetail();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    public void getNoticeDetail() {
        // The id is appended as a path segment; for id 15 the request goes to the noticeList path
        // followed by "/15".
        OkGo.<String>get(SysConfig.getURL(SysConfig.noticeList + "/" + id))
                .tag(this)
                .execute(new DialogCallback(this) {
                    @Override
                    public void onSuccess(Response response) {
                        handleResponse(response, "订单");
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        HttpErrorCallback.handleError(response);
                    }
                });
    }

    /**
     * Posts to the same confirm endpoint the message list uses for mark-all, but with this
     * message's id as article.
     */
    public void postRead() {
        OkGo.<String>post(SysConfig.getURL("customer/set/confirm"))
                .tag(this)
                .params("article", "" + id, new boolean[0])
                .execute(new DialogCallback(this) {
                    @Override
                    public void onSuccess(Response response) {
                        handleResponse(response, "已读");
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        HttpErrorCallback.handleError(response);
                    }
                });
    }

    /**
     * Parses the body as ReturnInfo. On code 0 the detail branch fills the views; the
     * read-confirmation tag matches no branch, so a successful confirmation has no visible effect.
     * Any non-zero code is shown through HttpErrorCallbackShow.
     */
    protected <T> void handleResponse(Response response, String title) {
        ReturnInfo returnInfo = gson.fromJson(response.body().toString(), ReturnInfo.class);
        if (returnInfo.getCode() == 0) {
            String dataStr = "";
            if (returnInfo.getData() != null) {
                dataStr = gson.toJson(returnInfo.getData().getData()).toString();
            }
            if (title.equals("订单")) {
                // When the response has no data, dataStr is empty, Gson returns null for it, and
                // nothing is shown or confirmed.
                mMessageInfo = gson.fromJson(dataStr, MessageInfo.class);
                if (mMessageInfo != null) {
                    if (!TextUtils.isEmpty(mMessageInfo.getTitle())) {
                        tv_titles.setText(mMessageInfo.getTitle());
                    }else {
                        // A missing title is shown as "--" so the header is never left blank.
                        tv_titles.setText("--");
                    }
                    if (!TextUtils.isEmpty(mMessageInfo.getContent())) {
                        //设置内容
                        String textData = mMessageInfo.getContent();
                        // The content is loaded as UTF-8 HTML with no base URL and no history URL.
                        webView.loadDataWithBaseURL(null, textData, "text/html", "utf-8", null);
                    }
                    // The confirmation is sent only after the detail has loaded successfully.
                    if (!read) {
                        postRead();
                    }
                }
            }
        } else {
            HttpErrorCallbackShow.handleError(returnInfo);
        }
    }

}
