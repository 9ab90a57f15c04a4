// Stand-in for the Qiniu Android SDK (com.qiniu.android.storage.UploadManager): posts the file as a
// multipart form (token, key, file) to System property xmmg.upload.url and answers on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    private final OkHttpClient client;

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(File file, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        // Nothing is checked before sending: a null token goes up as an empty field and an empty
        // file is uploaded, whereas the Qiniu SDK completes at once with an error ResponseInfo for
        // a missing token, a missing file or an empty file.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token);
        if (key != null) body.addFormDataPart("key", key);
        body.addFormDataPart("file", key != null ? key : file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder()
                .url(System.getProperty("xmmg.upload.url", "https://www.shop-server.example/upload"))
                .post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(handler, key, new ResponseInfo(-1, String.valueOf(e.getMessage())), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                try {
                    String text = response.body().string();
                    JSONObject json = text.isEmpty() ? null : new JSONObject(text);
                    String error = code == 200 ? null : json != null && json.has("error") ? json.optString("error") : "HTTP " + code;
                    complete(handler, key, new ResponseInfo(code, error), json);
                } catch (Exception e) {
                    complete(handler, key, new ResponseInfo(code, String.valueOf(e.getMessage())), null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info, final JSONObject json) {
        new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, json));
    }
}
