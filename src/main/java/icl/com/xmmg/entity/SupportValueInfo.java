/*
 * Serializable entry with an id, name, period and three BigDecimal values; price alone has a
 * setter, so it is the one value callers can replace after loading.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupportValueInfo implements Serializable {
    /**
     * Volatility and the risk-free rate are stored as given; this class performs no calculation
     * with them.
     */
    private BigDecimal annualizedVolatility;
    private Long id;
    private String name;
    private Integer period;
    private BigDecimal price;
    private BigDecimal riskFreeRate;

    public BigDecimal getAnnualizedVolatility() {
        return annualizedVolatility;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getPeriod() {
        return period;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getRiskFreeRate() {
        return riskFreeRate;
    }
}
