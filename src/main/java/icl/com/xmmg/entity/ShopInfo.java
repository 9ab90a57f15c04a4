/*
 * Read-only shop profile: shop and company names, business licence, profile text and entry time,
 * all strings with no setters or validation.
 */
package icl.com.xmmg.entity;

public class ShopInfo {
    private String businessLicense;
    private String companyName;
    private String entryTime;
    private String shopName;
    private String shopProfile;

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopProfile() {
        return shopProfile;
    }
}
