/*
 * Handles Back for one activity. The first press arms a flag and shows a hint, and a timer disarms
 * it after 2 seconds. A press while the flag is armed finishes every activity.
 */
package icl.com.xmmg.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import icl.com.xmmg.base.AppManager;

/**
 * 双击返回键退出程序. The first Back shows a hint; a second Back within 2 seconds closes all
 * activities.
 */
public class DoubleClickExitHelper {

    private static final long EXIT_TIME = 2000;
    private final Activity mActivity;
    private boolean isOnKeyBacking;
    /**
     * A main-looper handler runs the reset on the UI thread, the same thread as the key events
     * that read the flag.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            isOnKeyBacking = false;
        }
    };

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns true for every Back press so the caller consumes it, and false for other keys so
     * they keep their normal handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (isOnKeyBacking) {
            // The pending reset is cancelled so it cannot fire later against fresh state.
            mHandler.removeCallbacks(onBackTimeRunnable);
            isOnKeyBacking = false;
            AppManager.getAppManager().finishAllActivity();
            mActivity.finish();
        } else {
            isOnKeyBacking = true;
            ShowToast.showTips("再按一次退出程序", mActivity);
            mHandler.postDelayed(onBackTimeRunnable, EXIT_TIME);
        }
        return true;
    }
}
