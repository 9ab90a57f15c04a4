// Stand-in for com.sevencolor.utils.AndroidHelper (a private helper library).
package com.sevencolor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidHelper {

    /** The app's version as its callers show and compare it: "v" + versionName, or "" if it cannot be read. */
    public static String getApplicationVersionString(Context context) {
        try {
            return "v" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
