/*
 * Serializable account entry listed in LoginBean.getPlatformAccounts, holding an account, name,
 * address and a Long city id.
 */
package icl.com.xmmg.entity;

import java.io.Serializable;

public class platformAccountInfo implements Serializable {
    private String account;
    private String address;
    private Long cityId;
    private String name;

    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    public Long getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }
}
