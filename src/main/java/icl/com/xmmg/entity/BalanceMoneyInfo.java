/*
 * Holds an account's money figures as BigDecimal values, together with a list of MoneyInfo
 * entries, behind one getter and setter per field with no logic between them. Every amount field
 * starts as null and stays null until its setter runs, so a caller reading an amount may get null.
 * The list is the only field created up front, and it is handed out and taken in by reference
 * rather than copied.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BalanceMoneyInfo implements Serializable {
    /**
     * 余额
     */
    private BigDecimal balance;

    /**
     * 冻结余额
     */
    private BigDecimal balanceFrozen;

    /**
     * Starts as an empty ArrayList, so getRecords returns a non-null list on a new object;
     * setRecords replaces it with whatever reference is passed, null included.
     */
    private List<MoneyInfo> records = new ArrayList<>();

    /**
     * 授信额度
     */
    private BigDecimal credit;

    /**
     * 授信欠款
     */
    private BigDecimal creditDebt;

    /**
     * 盈利
     */
    private BigDecimal profit;

    /**
     * 盈利累计
     */
    private BigDecimal profitIncomeCumulative;

    /**
     * 临单欠款
     */
    private BigDecimal temporaryCreditDebt;

    /**
     * 临单授信额度
     */
    private BigDecimal temporaryCredit;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getBalanceFrozen() {
        return balanceFrozen;
    }

    public void setBalanceFrozen(BigDecimal balanceFrozen) {
        this.balanceFrozen = balanceFrozen;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this object's
     * records.
     */
    public List<MoneyInfo> getRecords() {
        return records;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show up through
     * getRecords.
     */
    public void setRecords(List<MoneyInfo> records) {
        this.records = records;
    }

    public BigDecimal getCredit() {
        return credit;
    }

    public void setCredit(BigDecimal credit) {
        this.credit = credit;
    }

    public BigDecimal getCreditDebt() {
        return creditDebt;
    }

    public void setCreditDebt(BigDecimal creditDebt) {
        this.creditDebt = creditDebt;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public void setProfit(BigDecimal profit) {
        this.profit = profit;
    }

    public BigDecimal getProfitIncomeCumulative() {
        return profitIncomeCumulative;
    }

    public void setProfitIncomeCumulative(BigDecimal profitIncomeCumulative) {
        this.profitIncomeCumulative = profitIncomeCumulative;
    }

    public BigDecimal getTemporaryCreditDebt() {
        return temporaryCreditDebt;
    }

    public void setTemporaryCreditDebt(BigDecimal temporaryCreditDebt) {
        this.temporaryCreditDebt = temporaryCreditDebt;
    }

    public BigDecimal getTemporaryCredit() {
        return temporaryCredit;
    }

    public void setTemporaryCredit(BigDecimal temporaryCredit) {
        this.temporaryCredit = temporaryCredit;
    }
}
