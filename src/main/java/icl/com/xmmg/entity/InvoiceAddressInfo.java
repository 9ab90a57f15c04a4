/*
 * Read-only holder for one invoice address: a record id plus area, detailed address, name and
 * mobile, all exposed through getters only.
 */
package icl.com.xmmg.entity;

public class InvoiceAddressInfo {
    private String area;
    private String detailed;
    private Long id;
    private String mobile;
    private String name;

    public String getArea() {
        return area;
    }

    public String getDetailed() {
        return detailed;
    }

    public Long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
