/*
 * Serializable, read-only set of BigDecimal prices: open, last, highest, lowest, previous
 * settlement, and the upper and lower limits. Any of them may be null.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class BourseInfo implements Serializable {
    /**
     * Compare these with compareTo, not equals. BigDecimal equals also compares scale, so 1.0 and
     * 1.00 differ.
     */
    private BigDecimal highest;
    private BigDecimal last;
    private BigDecimal lowerLimit;
    private BigDecimal lowest;
    private BigDecimal open;
    private BigDecimal preSettlementPrice;
    private BigDecimal upperLimit;

    public BigDecimal getHighest() {
        return highest;
    }

    public BigDecimal getLast() {
        return last;
    }

    public BigDecimal getLowerLimit() {
        return lowerLimit;
    }

    public BigDecimal getLowest() {
        return lowest;
    }

    public BigDecimal getOpen() {
        return open;
    }

    public BigDecimal getPreSettlementPrice() {
        return preSettlementPrice;
    }

    public BigDecimal getUpperLimit() {
        return upperLimit;
    }
}
