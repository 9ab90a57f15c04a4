// Stand-in for AppUpdate 2.x (com.azhon.appupdate.manager.DownloadManager): download() fetches the
// apk with okhttp3 into the external cache dir (internal cache if none) on a background thread.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadManager {
    private static DownloadManager instance;

    private final Context context;
    private String apkName = "update.apk";
    private String apkUrl;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** Notification icon, authorities and the newer-version toast are not used by this stand-in. */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        return this;
    }

    /**
     * Unlike AppUpdate, this shows no progress notification and does not open the apk for install
     * when it is done; the file is only saved, or deleted and logged on failure.
     */
    public void download() {
        final String url = apkUrl;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File target = new File(dir, apkName);
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                }
            } catch (Exception e) {
                target.delete();
                Log.e("DownloadManager", "apk download failed: " + url, e);
            }
        }, "apk-download").start();
    }
}
