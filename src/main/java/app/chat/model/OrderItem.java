/*
 * Describes one line of an order: amount and unitPrice as text, the OrderSku it refers to, and a
 * list of FittingsItem entries. All of these are read-only.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class OrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Amount and unit price must be parsed before computing a line total; "2" and "9.50" give
     * 19.00.
     */
    private String amount;

    private String unitPrice;

    private OrderSku productSku;

    private List<FittingsItem> fittings;

    public String getAmount() {
        return amount;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public OrderSku getProductSku() {
        return productSku;
    }

    public List<FittingsItem> getFittings() {
        return fittings;
    }
}
