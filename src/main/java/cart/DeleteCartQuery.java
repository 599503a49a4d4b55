/*
 * Holds a user id and an id array; the array is kept without copying.
 */
package cart;

public class DeleteCartQuery {

    private String userId;

    private String[] idList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIdList(String[] idList) {
        this.idList = idList;
    }
}
