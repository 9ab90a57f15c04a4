/*
 * Reads the default display's size in pixels for an activity.
 */
package icl.com.xmmg.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size helpers.
 */
public class ScreenUtil {

    /**
     * 屏幕尺寸 in pixels: [0] width, [1] height.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // These are the default display's metrics, which may leave out system bars.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
