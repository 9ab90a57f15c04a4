/*
 * Holds the app's custom push-message permission name as a string constant that code can
 * reference.
 */
package icl.com.xmmg;

/**
 * 記錄了定義在AndroidManifest文件中的權限名
 */
public final class Manifest {
    public final static class permission {
        //jpush權限
        public static final String JPUSH_MESSAGE = "icl.com.xmmg.permission.JPUSH_MESSAGE";
    }
}
