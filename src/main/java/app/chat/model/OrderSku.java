/*
 * Describes one ordered item: a CartItemRequest under productSpuId, plus amount, SPU name, price,
 * photo, id and product SPU name, all kept as given. Because it is Serializable, writing it throws
 * NotSerializableException if a field's object, such as the CartItemRequest, is not serializable.
 */
package app.chat.model;

import java.io.Serializable;

public class OrderSku implements Serializable{
    /**
     * Typed as CartItemRequest, not String, so it carries that object rather than a bare id.
     */
    private CartItemRequest productSpuId;
    /**
     * amount and scPrice are text, so any arithmetic on them needs parsing by the caller.
     */
    private String amount;
    private String spuName;
    private String scPrice; //商场价格
    private String photo;
    private String id;
    private String productSpuName;

    public CartItemRequest getProductSpuId() {
        return productSpuId;
    }

    public void setProductSpuId(CartItemRequest productSpuId) {
        this.productSpuId = productSpuId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getScPrice() {
        return scPrice;
    }

    public void setScPrice(String scPrice) {
        this.scPrice = scPrice;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductSpuName() {
        return productSpuName;
    }

    public void setProductSpuName(String productSpuName) {
        this.productSpuName = productSpuName;
    }
}
