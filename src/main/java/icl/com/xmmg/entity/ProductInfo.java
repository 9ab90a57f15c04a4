/*
 * Serializable product entry whose numeric-looking values, such as basis, number, stock and
 * allPremium, are kept as strings; only number, productId and stock can be changed after creation.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    /**
     * Because these values are strings, callers must parse them before any arithmetic, and parsing
     * a null or non-numeric value throws.
     */
    private String allPremium;
    private String basis;
    private String concesssion;
    private String info;
    private String invoiceRecordTime;
    private String name;
    private String number;
    private String product;
    private String productId;
    private String productType;
    private String stock;
    /**
     * supplierId is the only numeric type here, a boxed Long that is null when absent.
     */
    private Long supplierId;
    /**
     * tail is primitive and reads false when never set.
     */
    private boolean tail;

    public String getAllPremium() {
        return allPremium;
    }

    public String getBasis() {
        return basis;
    }

    public String getConcesssion() {
        return concesssion;
    }

    public String getInfo() {
        return info;
    }

    public String getInvoiceRecordTime() {
        return invoiceRecordTime;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProduct() {
        return product;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public boolean isTail() {
        return tail;
    }
}
