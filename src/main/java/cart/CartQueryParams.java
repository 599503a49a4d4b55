/*
 * Holds one user id, set through setUserId; the class has no getter.
 */
package cart;

public class CartQueryParams {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
