/*
 * Holds one entry of an information list: id, title, logo and static file values, collect count,
 * creation time text, view count and collect flag. The counts and the time are strings, and
 * toString prints every field in declaration order.
 */
package app.chat.model;

import java.io.Serializable;

public class InformationPageItem implements Serializable {
    private String id;
    private String title;
    private String logoFile;
    private String staticFile;
    /**
     * The count is text, not a number, so a caller must parse it before doing any arithmetic on
     * it.
     */
    private String collectNumber;
    // 发布时间
    private String createTimeStr;
    // 浏览数量
    private String pageViews;
    // 是否收藏
    private boolean collect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoFile() {
        return logoFile;
    }

    public void setLogoFile(String logoFile) {
        this.logoFile = logoFile;
    }

    public String getStaticFile() {
        return staticFile;
    }

    public void setStaticFile(String staticFile) {
        this.staticFile = staticFile;
    }

    public String getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(String collectNumber) {
        this.collectNumber = collectNumber;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getPageViews() {
        return pageViews;
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    @Override
    public String toString() {
        // Every String field is wrapped in single quotes and collect is not. For id "7", a null
        // title and collect true, the output starts InformationPageItem{id='7', title='null' and
        // ends collect=true}, so a null prints the same as the text "null".
        return "InformationPageItem{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", logoFile='" + logoFile + '\'' +
                ", staticFile='" + staticFile + '\'' +
                ", collectNumber='" + collectNumber + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", pageViews='" + pageViews + '\'' +
                ", collect=" + collect +
                '}';
    }
}
