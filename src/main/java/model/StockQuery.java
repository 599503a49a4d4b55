/*
 * Holds the same SKU code, province, city and area strings as SkuLocationQuery in a separate type,
 * each one set through its setter.
 */
package model;

public class StockQuery {

    private String skuCode;

    private String province;

    private String city;

    private String area;

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
