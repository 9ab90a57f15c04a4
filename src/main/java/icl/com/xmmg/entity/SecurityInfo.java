/*
 * Holds the maximum and minimum username bounds as boxed Integers, either of which may be null.
 */
package icl.com.xmmg.entity;

public class SecurityInfo {
    private Integer usernameMaximum;
    private Integer usernameMinimum;

    public Integer getUsernameMaximum() {
        return usernameMaximum;
    }

    public Integer getUsernameMinimum() {
        return usernameMinimum;
    }
}
