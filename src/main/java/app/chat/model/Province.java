/*
 * Holds a province name with its list of City entries, which forms the upper level of a
 * province-to-city hierarchy.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private List<City> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCityList() {
        return cityList;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }
}
