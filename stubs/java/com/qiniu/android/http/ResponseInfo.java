// Stand-in for the Qiniu Android SDK (com.qiniu.android.http.ResponseInfo): outcome of one upload.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** HTTP status, or -1 when no answer arrived. */
    public final int statusCode;
    /** Null on success, else what went wrong. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
