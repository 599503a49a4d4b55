package cart;

/**
 * The reply envelope's status part, shared by the cart replies: result 0 means ok, resultNote
 * carries "Success!" or the reason.
 */
public class CartReplyBase {

    private int result;

    private String resultNote;

    public int getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
