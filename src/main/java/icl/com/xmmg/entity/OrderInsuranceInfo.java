/*
 * Pairs the opening and current values of an order's insurance: basis, premium and benchmark
 * price, each kept once for the opening state and once for the current state, plus a quantity. All
 * fields are plain BigDecimal or Integer storage with getters and setters and no computation, and
 * each one is null until set.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderInsuranceInfo implements Serializable {
    /**
     *   开盘基点
     */
    private BigDecimal basis;

    /**
     *   开盘保费
     */
    private BigDecimal premium;

    /**
     *   当前基点
     */
    private BigDecimal currentBasis;

    /**
     *   当前保费
     */
    private BigDecimal currentPremium;

    /**
     * 当前基准价
     */
    private BigDecimal currentBenchmarkPrice;

    /**
     * 开盘基准价
     */
    private BigDecimal benchmarkPrice;

    /**
     * 数量
     */
    private Integer number;

    /**
     * The setters for current and opening values are independent, so updating the current figures
     * leaves the opening ones untouched.
     */
    public BigDecimal getCurrentBenchmarkPrice() {
        return currentBenchmarkPrice;
    }

    public void setCurrentBenchmarkPrice(BigDecimal currentBenchmarkPrice) {
        this.currentBenchmarkPrice = currentBenchmarkPrice;
    }

    public BigDecimal getCurrentBasis() {
        return currentBasis;
    }

    public void setCurrentBasis(BigDecimal currentBasis) {
        this.currentBasis = currentBasis;
    }

    public BigDecimal getCurrentPremium() {
        return currentPremium;
    }

    public void setCurrentPremium(BigDecimal currentPremium) {
        this.currentPremium = currentPremium;
    }

    public BigDecimal getBenchmarkPrice() {
        return benchmarkPrice;
    }

    public void setBenchmarkPrice(BigDecimal benchmarkPrice) {
        this.benchmarkPrice = benchmarkPrice;
    }

    public BigDecimal getBasis() {
        return basis;
    }

    public void setBasis(BigDecimal basis) {
        this.basis = basis;
    }

    public BigDecimal getPremium() {
        return premium;
    }

    public void setPremium(BigDecimal premium) {
        this.premium = premium;
    }

    /**
     * The field is an Integer, so an unset quantity reads as null, and unboxing it before a set
     * throws NullPointerException.
     */
    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
