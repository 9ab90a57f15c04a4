/*
 * Read-only shop record: shop name, major, avatar, invoice record time, a String basis, a Long id
 * and a tail flag that reads false when unset.
 */
package icl.com.xmmg.entity;

public class BasisShopInfo {
    private String avatar;
    private String basis;
    /**
     * Boxed Long, so it is null when unset.
     */
    private Long id;
    private String invoiceRecordTime;
    private String major;
    private String shopName;
    private boolean tail;

    public String getAvatar() {
        return avatar;
    }

    public String getBasis() {
        return basis;
    }

    public Long getId() {
        return id;
    }

    public String getInvoiceRecordTime() {
        return invoiceRecordTime;
    }

    public String getMajor() {
        return major;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isTail() {
        return tail;
    }
}
