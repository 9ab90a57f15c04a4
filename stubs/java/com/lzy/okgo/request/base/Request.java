// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): builds the okhttp3 call (GET params in
// the query string, form-encoded body otherwise), sends it and drives the Callback.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private final String method;
    private final String url;
    private Object tag;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    protected Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** isReplace (default true) false keeps earlier values of the same key. */
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return (R) this;
        List<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public R params(Map<String, String> map, boolean... isReplace) {
        if (map == null) return (R) this;
        for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue(), isReplace);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) b.header(h.getKey(), h.getValue());
        if ("GET".equals(method)) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, List<String>> p : params.entrySet())
                for (String v : p.getValue()) u.addQueryParameter(p.getKey(), v);
            return b.url(u.build()).get().build();
        }
        FormBody.Builder f = new FormBody.Builder();
        for (Map.Entry<String, List<String>> p : params.entrySet())
            for (String v : p.getValue()) f.add(p.getKey(), v);
        return b.url(url).method(method, f.build()).build();
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.runOnMain(() -> {
            callback.onStart(Request.this);
            final okhttp3.Request request;
            try {
                request = build();
            } catch (RuntimeException e) {
                deliver(callback, Response.<T>error(e, -1));
                return;
            }
            okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                int retries = okGo.getRetryCount();

                @Override
                public void onFailure(Call call, IOException e) {
                    if (call.isCanceled()) return;
                    // Retries up to OkGo's retry count on any IOException; OkGo itself retries
                    // only after a SocketTimeoutException and reports other failures at once.
                    if (retries-- > 0) {
                        call.clone().enqueue(this);
                        return;
                    }
                    deliver(callback, Response.<T>error(e, -1));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    try {
                        if (call.isCanceled()) return;
                        // Every non-2xx status becomes onError here; OkGo itself treats only 404
                        // and codes of 500 and above as errors and passes other statuses to
                        // convertResponse.
                        if (!raw.isSuccessful()) {
                            deliver(callback, Response.<T>error(new IOException("HTTP " + raw.code() + " " + raw.message()), raw.code()));
                            return;
                        }
                        T body = callback.convertResponse(raw);
                        deliver(callback, Response.success(body, raw.code()));
                    } catch (Throwable t) {
                        deliver(callback, Response.<T>error(t, raw.code()));
                    } finally {
                        raw.close();
                    }
                }
            });
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().runOnMain(() -> {
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
