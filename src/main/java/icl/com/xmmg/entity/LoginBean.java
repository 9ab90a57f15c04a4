/*
 * Serializable account snapshot holding identity, contact, city, BigDecimal balances and credit,
 * the linked platform accounts and a state string; only avatar, contract_email and ctpAccount have
 * setters, so the other values can only be filled by reflection or deserialization.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class LoginBean implements Serializable {
    private String avatar;
    /**
     * Money values are BigDecimal, so compare them with compareTo; equals also compares scale,
     * which makes 1.0 and 1.00 unequal.
     */
    private BigDecimal balance;
    private BigDecimal balanceFrozen;
    private String bankCard;
    /**
     * cityId is a String here, while platformAccountInfo.getCityId returns a Long, so matching the
     * two needs a conversion.
     */
    private String cityId;
    private String cityName;
    private String contract_email;
    private String corpName;
    private BigDecimal credit;
    private String ctpAccount;
    private Long enterpriseId;
    private Long id;
    private Integer integral;
    private String mobile;
    private String name;
    /**
     * Each element is a platformAccountInfo, which is Serializable too, so serializing a LoginBean
     * carries this list as long as the list implementation is itself serializable.
     */
    private List<platformAccountInfo> platformAccounts;
    private BigDecimal profit;
    private String star;
    /**
     * FragmentShops.getShopList passes this value to Utils.checkState and sends no request when
     * that check fails.
     */
    private String state;
    private BigDecimal temCredit;
    private String type;
    /**
     * A primitive, so it reads false when never set.
     */
    private boolean hasInvoiceAddress;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getBalanceFrozen() {
        return balanceFrozen;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContract_email() {
        return contract_email;
    }

    public void setContract_email(String contract_email) {
        this.contract_email = contract_email;
    }

    public String getCorpName() {
        return corpName;
    }

    public BigDecimal getCredit() {
        return credit;
    }

    public String getCtpAccount() {
        return ctpAccount;
    }

    public void setCtpAccount(String ctpAccount) {
        this.ctpAccount = ctpAccount;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public Long getId() {
        return id;
    }

    public Integer getIntegral() {
        return integral;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public List<platformAccountInfo> getPlatformAccounts() {
        return platformAccounts;
    }

    public BigDecimal getProfit() {
        return profit;
    }

    public String getStar() {
        return star;
    }

    public String getState() {
        return state;
    }

    public BigDecimal getTemCredit() {
        return temCredit;
    }

    public String getType() {
        return type;
    }

    public boolean isHasInvoiceAddress() {
        return hasInvoiceAddress;
    }
}
