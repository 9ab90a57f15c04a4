/*
 * Gathers the figures behind a goods-value view: insurance options, value and fee rate, usable
 * balance, profit, credit, deposit and points, two boolean flags, and a nested SeckillInfo. Each
 * field is plain storage behind its own getter and setter, and nothing here is computed or
 * checked. The two booleans default to false, and every other field defaults to null until it is
 * set.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class GoodValueInfo implements Serializable {

    /**
     * 保价种类
     */
    private List<SupportValueInfo> insurances;

    /**
     * 货值
     */
    private BigDecimal close;

    /**
     * 手续费率
     */
    private BigDecimal fee;

    /**
     * 可用余额
     */
    private BigDecimal usableBalance;

    /**
     * 可用盈利
     */
    private BigDecimal usableProfit;

    /**
     * 可用赊账
     */
    private BigDecimal usableCredit;

    /**
     * 可用保证金
     */
    private BigDecimal deposit;

    /**
     * 可用积分
     */
    private Integer usableIntegral;

    /**
     * 是否可以用积分抵扣费用
     */
    private boolean pointsDeductionFee;

    /**
     * 抵扣手续费
     */
    private BigDecimal deductedServiceCharge;

    /**
     * 是否可用授信
     */
    private boolean temorary;

    /**
     * 可用金额
     */
    private BigDecimal temporaryCredit;

    /**
     * 秒杀基础信息
     */
    private SeckillInfo seckill;

    /**
     * 当前保险最低保费
     */
    private String lowestPremium;

    /**
     * The field has no initial value, so this returns null until setInsurances is called. After
     * that it returns the stored list reference as is.
     */
    public List<SupportValueInfo> getInsurances() {
        return insurances;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through
     * getInsurances.
     */
    public void setInsurances(List<SupportValueInfo> insurances) {
        this.insurances = insurances;
    }

    public BigDecimal getClose() {
        return close;
    }

    public void setClose(BigDecimal close) {
        this.close = close;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    public BigDecimal getUsableBalance() {
        return usableBalance;
    }

    public void setUsableBalance(BigDecimal usableBalance) {
        this.usableBalance = usableBalance;
    }

    public BigDecimal getUsableProfit() {
        return usableProfit;
    }

    public void setUsableProfit(BigDecimal usableProfit) {
        this.usableProfit = usableProfit;
    }

    public BigDecimal getUsableCredit() {
        return usableCredit;
    }

    public void setUsableCredit(BigDecimal usableCredit) {
        this.usableCredit = usableCredit;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    /**
     * The field is a boxed Integer, so this returns null rather than zero until a value is set.
     * Unboxing it into an int before then throws NullPointerException.
     */
    public Integer getUsableIntegral() {
        return usableIntegral;
    }

    public void setUsableIntegral(Integer usableIntegral) {
        this.usableIntegral = usableIntegral;
    }

    /**
     * Returns false on a new object, because a primitive boolean field defaults to false;
     * isTemorary behaves the same way.
     */
    public boolean isPointsDeductionFee() {
        return pointsDeductionFee;
    }

    public void setPointsDeductionFee(boolean pointsDeductionFee) {
        this.pointsDeductionFee = pointsDeductionFee;
    }

    public BigDecimal getDeductedServiceCharge() {
        return deductedServiceCharge;
    }

    public void setDeductedServiceCharge(BigDecimal deductedServiceCharge) {
        this.deductedServiceCharge = deductedServiceCharge;
    }


    public boolean isTemorary() {
        return temorary;
    }

    public void setTemorary(boolean temorary) {
        this.temorary = temorary;
    }

    public BigDecimal getTemporaryCredit() {
        return temporaryCredit;
    }

    public void setTemporaryCredit(BigDecimal temporaryCredit) {
        this.temporaryCredit = temporaryCredit;
    }

    /**
     * Returns the nested SeckillInfo by reference, so changing its fields through the result
     * changes what this object carries.
     */
    public SeckillInfo getSeckill() {
        return seckill;
    }

    public void setSeckill(SeckillInfo seckill) {
        this.seckill = seckill;
    }

    /**
     * The lowest premium is held as a String, unlike the BigDecimal amounts, so any arithmetic on
     * it needs a parse first.
     */
    public String getLowestPremium() {
        return lowestPremium;
    }

    public void setLowestPremium(String lowestPremium) {
        this.lowestPremium = lowestPremium;
    }
}
