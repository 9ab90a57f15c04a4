// Stand-in for RxPermissions 0.9.5 (com.tbruyelle.rxpermissions2.Permission).
package com.tbruyelle.rxpermissions2;

/**
 * Has no permission name field, unlike the library's Permission.
 */
public class Permission {
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
