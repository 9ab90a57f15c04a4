/*
 * Serializable, mutable company record with a plain getter and setter for each String field.
 * Setters only store the value, with no checks, and getters return null for fields never set.
 * Because it is Serializable, it can be put in an Intent extra or a Bundle.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
    private String address;
    /**
     * Held exactly as given; nothing here checks that it names a real file or URL.
     */
    private String authorizationPath;
    /**
     * bankCard and bankName are independent Strings, and nothing here ties one to the other.
     */
    private String bankCard;
    private String bankName;
    private String businessLicencesPath;
    /**
     * cityId and cityName are set separately, and nothing keeps them in step. A caller changing
     * one must change the other.
     */
    private String cityId;
    private String cityName;
    private String exclusiveManager;
    private String jobNumber;
    private String name;
    private String openingPermitPath;
    /**
     * A plain String; no format or length is checked here.
     */
    private String phone;
    private String taxNumber;
    private String username;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuthorizationPath() {
        return authorizationPath;
    }

    public void setAuthorizationPath(String authorizationPath) {
        this.authorizationPath = authorizationPath;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBusinessLicencesPath() {
        return businessLicencesPath;
    }

    public void setBusinessLicencesPath(String businessLicencesPath) {
        this.businessLicencesPath = businessLicencesPath;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getExclusiveManager() {
        return exclusiveManager;
    }

    public void setExclusiveManager(String exclusiveManager) {
        this.exclusiveManager = exclusiveManager;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpeningPermitPath() {
        return openingPermitPath;
    }

    public void setOpeningPermitPath(String openingPermitPath) {
        this.openingPermitPath = openingPermitPath;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
