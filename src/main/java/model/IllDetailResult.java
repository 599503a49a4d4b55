/*
 * Read-only result with a section, a nameList of Strings and a contentList of IllDetailItem
 * entries. Nothing here ties the two lists' lengths together, and either list is null when absent.
 */
package model;

import app.chat.model.IllDetailItem;

import java.io.Serializable;
import java.util.List;

public class IllDetailResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String section;

    private List<String> nameList;

    private List<IllDetailItem> contentList;

    public String getSection() {
        return section;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public List<IllDetailItem> getContentList() {
        return contentList;
    }
}
