/*
 * Two read-only strings, url and skipUrl; either getter may return null.
 */
package icl.com.xmmg.entity;

public class AdIdentInfo {
    private String skipUrl;
    private String url;

    public String getSkipUrl() {
        return skipUrl;
    }

    public String getUrl() {
        return url;
    }
}
