/*
 * Holds a cart category's name and its ProductCategory list; both only have getters.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class CartCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private List<ProductCategory> productCategoryList;

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it show in this object; it is null
     * when never filled.
     */
    public List<ProductCategory> getProductCategoryList() {
        return productCategoryList;
    }
}
