/*
 * Gathers an order's coupon, delivery address, delivery rule, invoice info, payment rule, product
 * list and user id. Unlike OrderSubmit, the delivery address here is a String, and the class is
 * not Serializable.
 */
package app.chat.model;

import java.util.List;

public class OrderDraft {
    private String coupon;// 优惠券
    private String deliveryAddress;//配送地址
    private String deliveryRule;// 送货规则
    private InvoiceInfo invoiceInfo;//发票信息
    private String paymentRule; // 支付方式
    /**
     * The list reference is kept as given, not copied, so adding to the caller's list later also
     * changes this draft; it stays null until set.
     */
    private List<CartItemRequest> products;// 商品集合
    /**
     * A plain string; nothing here ties it to the products or checks it.
     */
    private String userId; // 用户ID

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public InvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getPaymentRule() {
        return paymentRule;
    }

    public void setPaymentRule(String paymentRule) {
        this.paymentRule = paymentRule;
    }

    public String getDeliveryRule() {
        return deliveryRule;
    }

    public void setDeliveryRule(String deliveryRule) {
        this.deliveryRule = deliveryRule;
    }

    public List<CartItemRequest> getProducts() {
        return products;
    }

    public void setProducts(List<CartItemRequest> products) {
        this.products = products;
    }

}
