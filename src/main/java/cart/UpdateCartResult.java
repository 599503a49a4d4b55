/*
 * Read-only status pair, serializable with its own serialVersionUID, kept separate from
 * CartReplyBase.
 */
package cart;

import java.io.Serializable;

public class UpdateCartResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int result;

    private String resultNote;

    public int getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }
}
