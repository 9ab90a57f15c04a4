package icl.com.xmmg.entity;

/**
 * The "data" object of a ReturnInfo answer; the payload itself sits in its own "data".
 */
public class ResultInfo<T> {
    private T data;
    private String domian;
    private Long expireSeconds;
    private String access_token;
    private String city;
    private String remark;

    public T getData() {
        return data;
    }

    public String getDomian() {
        return domian;
    }

    public Long getExpireSeconds() {
        return expireSeconds;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getCity() {
        return city;
    }

    public String getRemark() {
        return remark;
    }
}
