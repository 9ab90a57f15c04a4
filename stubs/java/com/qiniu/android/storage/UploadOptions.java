// Stand-in for the Qiniu Android SDK (com.qiniu.android.storage.UploadOptions); callers pass null.
package com.qiniu.android.storage;

public final class UploadOptions {
}
