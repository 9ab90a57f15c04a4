// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig): the global design size, read from the
// application's design_width_in_dp meta-data.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean customFragment;
    private int designWidthInDp;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Whether fragments may set their own design size through CustomAdapt. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    /** The meta-data design width, or 0 when it cannot be read. */
    public int getDesignWidthInDp() {
        readMetaData();
        return designWidthInDp;
    }

    private void readMetaData() {
        if (designWidthInDp > 0) return;
        try {
            // The running application, as the library finds it without an explicit init call.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                designWidthInDp = metaData.getInt("design_width_in_dp");
            }
        } catch (Exception e) {
            designWidthInDp = 0;
        }
    }
}
