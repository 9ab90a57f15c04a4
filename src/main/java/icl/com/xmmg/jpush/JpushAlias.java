/*
 * Registers a JPush alias for the app and reacts to the outcome. setAlias checks the alias and
 * posts it to a static Handler, which calls JPushInterface.setAliasAndTags with the shared
 * callback. The callback records the result in shared preferences. For code 6002 it instead
 * reposts the same alias to the Handler a minute later, so retries repeat until another code comes
 * back. All state is static, and myalias keeps the last alias passed in, even when it is then
 * rejected.
 */
package icl.com.xmmg.jpush;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import icl.com.xmmg.base.MyApplication;
import icl.com.xmmg.utils.ShowToast;
import icl.com.xmmg.utils.Utils;

import java.util.Set;

public class JpushAlias {
    static String myalias;
    private static final int MSG_SET_ALIAS = 1001;
    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                // On success, an empty alias clears the "xmmgsettag" store. A non-empty alias
                // stores "success" under "tag" plus the saved customerId.
                case 0:
                    if ("".equals(alias))
                        Utils.canlneSP(MyApplication.getInstance(), "xmmgsettag");
                    else
                        Utils.saveSP(MyApplication.getInstance(), "xmmgsettag", "tag" + Utils.getStringSP(MyApplication.getInstance(), "xmmg", "customerId", ""), "success");
                    break;
                case 6002:
                    // retry after one minute
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    String logs = "Failed with errorCode = " + code;
                    // Any other code stores "error" under the same "tag" plus customerId key, so
                    // that key keeps only the latest outcome.
                    Utils.saveSP(MyApplication.getInstance(), "xmmgsettag", "tag" + Utils.getStringSP(MyApplication.getInstance(), "xmmg", "customerId", ""), "error");
                    break;
            }
        }
    };

    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(MyApplication.getInstance(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };

    public static void setAlias(String alias) {
        JpushAlias.myalias = alias;
        if (alias == null) {
            ShowToast.showTips("别名为空", MyApplication.getInstance());
            return;
        }
        if (alias == null) {
            ShowToast.showTips("别名为空", MyApplication.getInstance());
            return;
        }
        // An empty alias skips the format check and is still sent, and the success branch above
        // then clears the stored tag.
        if (!"".equals(alias)) {
            if (!ExampleUtil.isValidTagAndAlias(alias)) {
                ShowToast.showTips("别名格式错误", MyApplication.getInstance());
                return;
            }
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }
}
