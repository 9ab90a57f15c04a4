package icl.com.xmmg.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防止快速重复点击. A click counts as invalid when it comes within the interval after the last
 * accepted click on the same view.
 */
public class AntiShakeUtils {

    private static final long INTERNAL_TIME = 1000;
    private static final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    public static boolean isInvalidClick(View target) {
        return isInvalidClick(target, INTERNAL_TIME);
    }

    public static boolean isInvalidClick(View target, long defaultTime) {
        long now = System.currentTimeMillis();
        Long last = lastClickTimes.get(target);
        if (last != null && now - last < defaultTime) {
            return true;
        }
        lastClickTimes.put(target, now);
        return false;
    }
}
