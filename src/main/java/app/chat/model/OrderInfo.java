/*
 * Describes an order by id, userId and three status strings: the overall status, deliveryStatus
 * and paymentStatus. Only the id can be read back; the other fields have setters only.
 */
package app.chat.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String userId;

    /**
     * The statuses are Strings, so checks against them need equals rather than ==, because two
     * equal strings can be different objects.
     */
    private String status;

    private String deliveryStatus;

    private String paymentStatus;

    /** The operate code that confirms receipt of a mall order. */
    public static final String OPT_RECEIPT = "7";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
