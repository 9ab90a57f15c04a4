/*
 * Serializable row describing one order with its prices, fees, deposit, insurance, compensation,
 * settlement, product and supplier details and state. All getters just return fields; there are no
 * setters or derived values, so any total or rate must be computed by callers from these raw
 * values. Two product lists, productList and products, are kept separately and both hold
 * ProductInfo.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderRowInfo implements Serializable {
    /**
     * Every money and rate value uses BigDecimal; compare with compareTo, because equals treats
     * 2.5 and 2.50 as different.
     */
    private BigDecimal advancePayment;
    private BigDecimal amount;
    private BigDecimal basis;
    private BigDecimal benchmarkPrice;
    private String brand;
    /**
     * cityId is a Long here, while LoginBean and EventCityInfo.CityInfo keep city ids as strings,
     * so cross-matching needs a conversion such as Long.parseLong.
     */
    private Long cityId;
    private BigDecimal compensateAmount;
    /**
     * Dates in this class (compensateDate, createDate, dealDate) are unparsed strings.
     */
    private String compensateDate;
    private BigDecimal concession;
    private String createDate;
    private BigDecimal currentBasis;
    private BigDecimal currentFee;
    /**
     * Integer and Long fields are boxed and stay null when absent; unboxing such a null into int
     * or long throws NullPointerException.
     */
    private Integer days;
    private BigDecimal dealBenchmarkPrice;
    private String dealDate;
    private BigDecimal deductionAmount;
    /**
     * depositRate is stored as given; this class never multiplies it with any amount.
     */
    private BigDecimal depositRate;
    private BigDecimal fee;
    private Long id;
    private Long insuranceId;
    private BigDecimal insurancePrice;
    private String insuranceState;
    private Integer integral;
    private String model;
    private Integer number;
    private BigDecimal orderAmount;
    private String payMethod;
    /**
     * period and surplusPeriod are separate stored counts; nothing here keeps them consistent with
     * each other.
     */
    private Integer period;
    private BigDecimal premium;
    private String productId;
    /**
     * Both product lists hold ProductInfo, which is Serializable, so Java serialization of this
     * row succeeds as long as the list implementations are serializable.
     */
    private List<ProductInfo> productList;
    private Integer productNum;
    private String productType;
    private List<ProductInfo> products;
    private BigDecimal revokeBenchmarkPrice;
    private BigDecimal settlementFee;
    private BigDecimal settlementPrice;
    private String sn;
    private String specification;
    /**
     * state holds the raw state value and stateMsg its accompanying text; neither is interpreted
     * here.
     */
    private String state;
    private String stateMsg;
    /**
     * stock is an Integer here but a String in ProductInfo and EventCityInfo.CityInfo.
     */
    private Integer stock;
    private String storeCity;
    private String storeName;
    private Long supplierId;
    private String supplierName;
    private Integer surplusPeriod;
    private String type;
    private BigDecimal unitAmount;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean hasDeliveryApply;

    public BigDecimal getAdvancePayment() {
        return advancePayment;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getBasis() {
        return basis;
    }

    public BigDecimal getBenchmarkPrice() {
        return benchmarkPrice;
    }

    public String getBrand() {
        return brand;
    }

    public Long getCityId() {
        return cityId;
    }

    public BigDecimal getCompensateAmount() {
        return compensateAmount;
    }

    public String getCompensateDate() {
        return compensateDate;
    }

    public BigDecimal getConcession() {
        return concession;
    }

    public String getCreateDate() {
        return createDate;
    }

    public BigDecimal getCurrentBasis() {
        return currentBasis;
    }

    public BigDecimal getCurrentFee() {
        return currentFee;
    }

    public Integer getDays() {
        return days;
    }

    public BigDecimal getDealBenchmarkPrice() {
        return dealBenchmarkPrice;
    }

    public String getDealDate() {
        return dealDate;
    }

    public BigDecimal getDeductionAmount() {
        return deductionAmount;
    }

    public BigDecimal getDepositRate() {
        return depositRate;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public Long getId() {
        return id;
    }

    public Long getInsuranceId() {
        return insuranceId;
    }

    public BigDecimal getInsurancePrice() {
        return insurancePrice;
    }

    public String getInsuranceState() {
        return insuranceState;
    }

    public Integer getIntegral() {
        return integral;
    }

    public String getModel() {
        return model;
    }

    public Integer getNumber() {
        return number;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public Integer getPeriod() {
        return period;
    }

    public BigDecimal getPremium() {
        return premium;
    }

    public String getProductId() {
        return productId;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public Integer getProductNum() {
        return productNum;
    }

    public String getProductType() {
        return productType;
    }

    public List<ProductInfo> getProducts() {
        return products;
    }

    public BigDecimal getRevokeBenchmarkPrice() {
        return revokeBenchmarkPrice;
    }

    public BigDecimal getSettlementFee() {
        return settlementFee;
    }

    public BigDecimal getSettlementPrice() {
        return settlementPrice;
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

    public String getStateMsg() {
        return stateMsg;
    }

    public Integer getStock() {
        return stock;
    }

    public String getStoreCity() {
        return storeCity;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public Integer getSurplusPeriod() {
        return surplusPeriod;
    }

    public String getType() {
        return type;
    }

    public BigDecimal getUnitAmount() {
        return unitAmount;
    }

    public boolean isHasDeliveryApply() {
        return hasDeliveryApply;
    }
}
