/*
 * Read-only order record with identifiers, a payAmount, three status names, logistics text, a
 * PaymentTerm and a list of OrderItem entries. No setter exists, so every value comes only through
 * deserialization or reflection.
 */
package model;

import app.chat.model.OrderItem;
import app.chat.model.PaymentTerm;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * There are three separate identifiers: id, serialId and numberID. The class does not relate
     * them, so use the one that the receiving code expects.
     */
    private String id;

    private String serialId;

    private String numberID;

    /**
     * The amount is a String, so any sum or comparison needs parsing first.
     */
    private String payAmount;

    private String statusName;

    private String paymentStatusName;

    private String deliveryStatusName;

    private String logistics;

    private PaymentTerm paymentRule;

    private List<OrderItem> productOrderSkus;

    public String getId() {
        return id;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getNumberID() {
        return numberID;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getPaymentStatusName() {
        return paymentStatusName;
    }

    public String getDeliveryStatusName() {
        return deliveryStatusName;
    }

    public String getLogistics() {
        return logistics;
    }

    public PaymentTerm getPaymentRule() {
        return paymentRule;
    }

    /**
     * Returns the stored list itself, or null when the order came without items.
     */
    public List<OrderItem> getProductOrderSkus() {
        return productOrderSkus;
    }
}
