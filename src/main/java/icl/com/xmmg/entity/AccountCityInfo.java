/*
 * Read-only city record of an id, a name, a creation date and a BigDecimal basis. The class has no
 * setters, so each getter returns null until the fields are filled from outside.
 */
package icl.com.xmmg.entity;

import java.math.BigDecimal;

public class AccountCityInfo {
    private BigDecimal basis;
    private String createDate;
    private Long id;
    private String name;

    public BigDecimal getBasis() {
        return basis;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
