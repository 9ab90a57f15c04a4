/*
 * Turns an HTTP-level failure into a toast on the activity held in Constant.nowContext, choosing
 * the text by response code.
 */
package icl.com.xmmg.net;

import android.app.Activity;

import com.lzy.okgo.model.Response;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.utils.ShowToast;

/**
 * Tells the user about a request that failed before a ReturnInfo could be read.
 */
public class HttpErrorCallback {

    public static void handleError(Response response) {
        Activity context = Constant.nowContext;
        if (context == null || response == null) {
            return;
        }
        int code = response.code();
        String msg;
        // Codes are tested in order: -1, then 401, then any other code of 400 or more, which puts
        // the code in the text (500 gives 服务器异常（500）). Anything else, such as 200, falls to the
        // parse-failure text.
        if (code == -1) {
            msg = "网络连接失败，请检查网络";
        } else if (code == 401) {
            msg = "登录已失效，请重新登录";
        } else if (code >= 400) {
            msg = "服务器异常（" + code + "）";
        } else {
            msg = "数据解析失败";
        }
        ShowToast.showTips(msg, context);
    }
}
