/*
 * Holds a location as province, city and district names, each a String with a getter and setter.
 */
package app.chat.model;

import java.io.Serializable;

public class LocationInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String province;

    private String city;

    /**
     * district is a plain name String, not a District object, so no zipcode travels with it.
     */
    private String district;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
