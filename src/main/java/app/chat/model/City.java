/*
 * Holds a city's name and its District list, both readable and settable.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private List<District> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The list itself is returned and stored, not copied, so changes through either reference show
     * in this object.
     */
    public List<District> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<District> districtList) {
        this.districtList = districtList;
    }
}
