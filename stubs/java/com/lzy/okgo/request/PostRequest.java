// Stand-in for OkGo 3 (com.lzy.okgo.request.PostRequest).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super("POST", url);
    }
}
