/*
 * Serializable demand record. Type, model, specification, brand, store, stock and basis have
 * setters, while demandId, createTime and stockFrozen are read-only. The stock values are boxed
 * Integers and basis is a BigDecimal, so any of them may be null.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class DemandInfo implements Serializable {
    private BigDecimal basis;
    private String brand;
    private String createTime;
    /**
     * A boxed Long with no setter, so it is null when never filled.
     */
    private Long demandId;
    private String model;
    private String specification;
    private Integer stock;
    /**
     * Has no setter, so editing stock through setStock leaves stockFrozen unchanged; the two are
     * not kept in step here.
     */
    private Integer stockFrozen;
    private String store;
    private String type;

    public BigDecimal getBasis() {
        return basis;
    }

    public void setBasis(BigDecimal basis) {
        this.basis = basis;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getDemandId() {
        return demandId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Integer getStockFrozen() {
        return stockFrozen;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
