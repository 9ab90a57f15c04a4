/*
 * Serializable record of one money movement: a BigDecimal amount plus its serial number, type,
 * method and creation date, the last kept as an unparsed string.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class MoneyInfo implements Serializable {
    private BigDecimal amount;
    private String createDate;
    private String method;
    private String sn;
    private String type;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMethod() {
        return method;
    }

    public String getSn() {
        return sn;
    }

    public String getType() {
        return type;
    }
}
