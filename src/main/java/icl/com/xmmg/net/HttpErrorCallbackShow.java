/*
 * Shows a business-level failure from a parsed ReturnInfo as a toast on the current activity. It
 * shows nothing when there is no activity or info.
 */
package icl.com.xmmg.net;

import android.app.Activity;
import android.text.TextUtils;

import icl.com.xmmg.base.Constant;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.utils.ShowToast;

/**
 * Shows the server's message for a ReturnInfo whose code is not 0.
 */
public class HttpErrorCallbackShow {

    public static void handleError(ReturnInfo info) {
        Activity context = Constant.nowContext;
        if (context == null || info == null) {
            return;
        }
        // An empty server message falls back to a text with the code, so code 3 with no msg gives
        // 请求失败（3）.
        ShowToast.showTips(TextUtils.isEmpty(info.getMsg()) ? "请求失败（" + info.getCode() + "）" : info.getMsg(), context);
    }
}
