/*
 * Serializable, read-only record of four Strings: account, password, type and futuresPaths. Each
 * getter returns null until the fields are filled from outside.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;

public class CtpInfo implements Serializable {
    private String account;
    private String futuresPaths;
    private String password;
    private String type;

    public String getAccount() {
        return account;
    }

    public String getFuturesPaths() {
        return futuresPaths;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }
}
