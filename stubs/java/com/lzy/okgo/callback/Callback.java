// Stand-in for OkGo 3 (com.lzy.okgo.callback.Callback). Order per request: onStart, convertResponse
// (worker thread), then onSuccess or onError, then onFinish; all but convertResponse on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
