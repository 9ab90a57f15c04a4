/*
 * Holds a single string key, read through its only getter.
 */
package icl.com.xmmg.entity;

public class ReturnPhotoInfo {
    private String key;

    public String getKey() {
        return key;
    }
}
