/*
 * Serializable, read-only goods record whose basis is a String rather than a number, with stock as
 * a boxed Integer plus a tail flag. Because it is Serializable, it can travel in an Intent extra
 * or a Bundle.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;

public class BasisGoodsInfo implements Serializable {
    private String attribute;
    private String avatar;
    private String basis;
    private String brand;
    private String company;
    private String id;
    private String invoiceRecordTime;
    private String model;
    private String specification;
    /**
     * Boxed, so it may be null. Unboxing it into an int then throws a NullPointerException.
     */
    private Integer stock;
    private String stroe;
    private String supplierId;
    private String type;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean tail;

    public String getAttribute() {
        return attribute;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBasis() {
        return basis;
    }

    public String getBrand() {
        return brand;
    }

    public String getCompany() {
        return company;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceRecordTime() {
        return invoiceRecordTime;
    }

    public String getModel() {
        return model;
    }

    public String getSpecification() {
        return specification;
    }

    public Integer getStock() {
        return stock;
    }

    public String getStroe() {
        return stroe;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getType() {
        return type;
    }

    public boolean isTail() {
        return tail;
    }
}
