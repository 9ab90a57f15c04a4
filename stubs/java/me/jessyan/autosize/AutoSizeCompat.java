// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeCompat): rescales the density of the given Resources
// so the screen width (or height) spans the design size in dp.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    /** Uses the global design width from the manifest meta-data; does nothing if there is none. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        int designWidth = AutoSizeConfig.getInstance().getDesignWidthInDp();
        if (designWidth > 0) {
            autoConvertDensity(resources, designWidth, true);
        }
    }

    /**
     * Sets density = screen width (or height) in px / sizeInDp, keeping the system's font scale for
     * scaledDensity.
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = (isBaseOnWidth ? metrics.widthPixels : metrics.heightPixels) / sizeInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
    }
}
