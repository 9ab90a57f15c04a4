/*
 * Read-only delivery record for an order: the goods (brand, model, specification, type, count),
 * the store and pickup date, and the carrier, plate number, receiver, remark and shipment contact.
 */
package icl.com.xmmg.entity;

public class OrderDeliverInfo {
    private String brand;
    private String deliveryCompany;
    private String deliveryPlateNumber;
    private String deliveryReceiver;
    private String deliveryRemark;
    private String deliveryShipmentMobile;
    private String deliveryShipmentName;
    private String model;
    /**
     * number is a boxed Integer, so it is null when absent and unboxing it to int would then throw
     * NullPointerException.
     */
    private Integer number;
    /**
     * pickupDate is a plain string; no date parsing happens in this class.
     */
    private String pickupDate;
    private String sn;
    private String specification;
    private String store;
    private String type;

    public String getBrand() {
        return brand;
    }

    public String getDeliveryCompany() {
        return deliveryCompany;
    }

    public String getDeliveryPlateNumber() {
        return deliveryPlateNumber;
    }

    public String getDeliveryReceiver() {
        return deliveryReceiver;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public String getDeliveryShipmentMobile() {
        return deliveryShipmentMobile;
    }

    public String getDeliveryShipmentName() {
        return deliveryShipmentName;
    }

    public String getModel() {
        return model;
    }

    public Integer getNumber() {
        return number;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getSn() {
        return sn;
    }

    public String getSpecification() {
        return specification;
    }

    public String getStore() {
        return store;
    }

    public String getType() {
        return type;
    }
}
