/*
 * Pairs an int KEY_NO with a list of IllDetailItem entries and a list of names; the lists are kept
 * by reference, and nothing ties their lengths together.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable{
    /**
     * An int, so it reads 0 until set.
     */
    private int KEY_NO;
    private List<IllDetailItem> contentList;
    private List<String> nameList;

    public List<IllDetailItem> getContentList() {
        return contentList;
    }

    public void setContentList(List<IllDetailItem> contentList) {
        this.contentList = contentList;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public void setNameList(List<String> nameList) {
        this.nameList = nameList;
    }

    public int getKEY_NO() {
        return KEY_NO;
    }

    public void setKEY_NO(int KEY_NO) {
        this.KEY_NO = KEY_NO;
    }
}
