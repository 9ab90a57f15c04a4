// Stand-in for the Qiniu Android SDK (com.qiniu.android.common.Zone): an upload region.
package com.qiniu.android.common;

public abstract class Zone {
}
