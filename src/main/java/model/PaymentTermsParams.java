/*
 * Wraps one OrderInfo, write-only; it stores the caller's own object.
 */
package model;

import app.chat.model.OrderInfo;

public class PaymentTermsParams {

    private OrderInfo order;

    public void setOrder(OrderInfo order) {
        this.order = order;
    }
}
