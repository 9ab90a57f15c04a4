package icl.com.xmmg.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.utils.Utils;

public class HttpUtil {

    /**
     * Returns the inner data.data as JSON, so a string payload comes back in quotes ("abc" gives
     * "\"abc\""). No HTML escaping, so a Base64 '=' stays as it is. Returns "" when there is no
     * payload, and also for a non-zero code, after showing the server's message.
     */
    public static String infoFormat(Response response) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        ReturnInfo info = Utils.infoFormat(response, gson);
        if (info.getCode() == null) {
            return "";
        }
        if (info.getCode() != 0) {
            HttpErrorCallbackShow.handleError(info);
            return "";
        }
        if (info.getData() == null || info.getData().getData() == null) {
            return "";
        }
        return gson.toJson(info.getData().getData());
    }
}
