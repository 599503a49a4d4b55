/*
 * Holds one address as strings: id, recipient name, phonenum, proName, cityName, areaName, the
 * address line, code and defaultAddress. Each field has only a getter, so nothing in the class
 * changes a value once the object exists.
 */
package app.chat.model;

import java.io.Serializable;

public class Address implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String phonenum;

    private String proName;

    private String cityName;

    private String areaName;

    private String address;

    private String code;

    /**
     * Kept as a string, not a boolean, so callers compare its text.
     */
    private String defaultAddress;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getProName() {
        return proName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }
}
