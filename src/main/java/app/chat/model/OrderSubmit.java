/*
 * Carries the same seven values as OrderDraft, but holds the delivery address as a DeliveryAddress
 * object rather than a String. Each field is stored and returned unchanged, and lists and objects
 * are kept by reference.
 */
package app.chat.model;

import java.util.List;

public class OrderSubmit {
    private String coupon;// 优惠券ID
    /**
     * Set to a whole DeliveryAddress object; nothing here converts OrderDraft's string address
     * into one.
     */
    private DeliveryAddress deliveryAddress; //配送地址对象
    private String deliveryRule;// 送货规则
    private InvoiceInfo invoiceInfo; //发票信息
    private String paymentRule; //支付方式
    /**
     * The given list object itself is kept, so changes to it after setProducts show in
     * getProducts; null is allowed.
     */
    private List<CartItemRequest> products;//商品集合
    private String userId; //用户ID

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

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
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
