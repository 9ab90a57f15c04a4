/*
 * Read-only employee row with a Long id, a name, a username, a mobile and a type. Every getter
 * returns null until the fields are filled from outside the class.
 */
package icl.com.xmmg.entity;

public class EmployeeRowInfo {
    private Long id;
    private String mobile;
    private String name;
    private String type;
    private String username;

    public Long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }
}
