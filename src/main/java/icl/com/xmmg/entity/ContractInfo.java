/*
 * Read-only contract record (sn, type, model, specification, brand, store name and city, state,
 * info, contract strings, a BigDecimal amount, an Integer number and a Long id) plus one writable
 * check flag.
 */
package icl.com.xmmg.entity;

import java.math.BigDecimal;

public class ContractInfo {
    private BigDecimal amount;
    private String brand;
    private String createDate;
    private String feeContract;
    private Long id;
    private String info;
    private String model;
    /**
     * A boxed Integer, so it may be null, and unboxing it then throws a NullPointerException.
     */
    private Integer number;
    private String officialContract;
    private String sn;
    private String specification;
    private String state;
    private String storeCity;
    private String storeName;
    private String type;
    /**
     * The only field with a setter, so it is the one value callers change after the object is
     * built. It reads false until set.
     */
    private boolean check;

    /**
     * Returned as held, and null when never set.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public String getBrand() {
        return brand;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFeeContract() {
        return feeContract;
    }

    public Long getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getModel() {
        return model;
    }

    public Integer getNumber() {
        return number;
    }

    public String getOfficialContract() {
        return officialContract;
    }

    public String getSn() {
        return sn;
    }

    public String getSpecification() {
        return specification;
    }

    public String getState() {
        return state;
    }

    public String getStoreCity() {
        return storeCity;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
