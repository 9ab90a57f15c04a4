/*
 * Groups the choices for a product check: brand names, specifications, and matching ProductInfo
 * entries, each kept as its own list.
 */
package icl.com.xmmg.entity;

import java.util.List;

public class ProductCheckInfo {
    private List<String> brand;
    private List<ProductInfo> product;
    private List<String> specification;

    public List<String> getBrand() {
        return brand;
    }

    public List<ProductInfo> getProduct() {
        return product;
    }

    public List<String> getSpecification() {
        return specification;
    }
}
