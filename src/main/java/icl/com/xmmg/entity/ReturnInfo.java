package icl.com.xmmg.entity;

/**
 * Answer envelope {code, msg, data}; code 0 means success.
 */
public class ReturnInfo<T> {
    private Integer code;
    private String msg;
    private ReturnListInfo<T> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ReturnListInfo<T> getData() {
        return data;
    }
}
