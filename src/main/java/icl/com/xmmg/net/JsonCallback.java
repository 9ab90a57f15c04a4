package icl.com.xmmg.net;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import icl.com.xmmg.utils.Utils;

/**
 * Base of every request callback. The body is handed on as its raw JSON text; callers parse it
 * with Gson (Utils.infoFormat), whatever T they name.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    /** Read when the callback is made, so a logout that clears it right after still sends it. */
    private final String token;

    public JsonCallback(Context context) {
        this.token = Utils.getStringSP(context, "xmmg", "access_token", "");
    }

    /**
     * 登录后的token放进请求头
     */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (!TextUtils.isEmpty(token)) {
            request.headers("Authorization", "Bearer " + token);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        return (T) response.body().string();
    }
}
