/*
 * Holds one health index entry as an id, a title and content text. All three are read-only, since
 * no setters are declared.
 */
package app.chat.model;

import java.io.Serializable;

public class HealthIndexItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String title;

    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
