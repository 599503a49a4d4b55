/*
 * Holds one cart item to send: productId, amount and id are only set, and name is only read. The
 * amount is a string, not a number.
 */
package app.chat.model;

import java.io.Serializable;

public class CartItemRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String productId;

    private String amount;

    private String id;

    private String name;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Nothing in the class assigns name, so it reads null unless filled from outside these
     * methods.
     */
    public String getName() {
        return name;
    }
}
