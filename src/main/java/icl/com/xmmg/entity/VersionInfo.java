/*
 * Holds a version string, a url and a forceAPP flag that defaults to false when never set.
 */
package icl.com.xmmg.entity;

public class VersionInfo {
    private String url;
    private String version;
    private boolean forceAPP;

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForceAPP() {
        return forceAPP;
    }
}
