/*
 * Named tree node whose children are AreaBean nodes; getChildren may return null.
 */
package icl.com.xmmg.entity;

import java.util.List;

public class AreaBean {
    private List<AreaBean> children;
    private String name;

    public List<AreaBean> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }
}
