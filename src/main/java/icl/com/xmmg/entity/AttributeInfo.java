/*
 * Read-only brand and specification lists. Either getter may return null, so check before
 * iterating.
 */
package icl.com.xmmg.entity;

import java.util.List;

public class AttributeInfo {
    private List<String> brands;
    private List<String> specifications;

    public List<String> getBrands() {
        return brands;
    }

    public List<String> getSpecifications() {
        return specifications;
    }
}
