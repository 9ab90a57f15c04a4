// Stand-in for RxPermissions 0.9.5 (com.tbruyelle.rxpermissions2.RxPermissions): answers from the permissions the
// activity already holds and shows no system request dialog.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Emits one Permission on subscribe: granted when every permission is granted; otherwise it tells whether a
     * rationale should be shown for any of the missing ones.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.fromCallable(() -> {
            boolean granted = true;
            boolean rationale = false;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
                }
            }
            return new Permission(granted, rationale);
        });
    }
}
