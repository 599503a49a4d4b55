/*
 * Holds the values for one add-to-cart request: a userId, a productBuyNum, a productSkuId and
 * productSkuCode, and a province, city and area. Every field is a write-only String with no
 * getter, so the buy count is sent as text, and any field left unset stays null.
 */
package model;

public class AddCartRequest {

    private String userId;

    private String productBuyNum;

    private String productSkuId;

    private String productSkuCode;

    private String province;

    private String city;

    private String area;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductBuyNum(String productBuyNum) {
        this.productBuyNum = productBuyNum;
    }

    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }

    public void setProductSkuCode(String productSkuCode) {
        this.productSkuCode = productSkuCode;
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
