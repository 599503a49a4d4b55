/*
 * Holds one information page: id, title, logo and static file values, content, type name, share
 * URL, source, phone number and a collect flag. All are plain values that are stored and returned
 * as given, and no field is derived from another.
 */
package app.chat.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization ID follows the class shape; changing the
 * fields makes earlier serialized copies unreadable.
 */
public class InformationPage implements Serializable{
    private String id;
    private String title;
    private String logoFile;
    private String content;
    private String informationTypeName;
    /**
     * Only stored here; this class neither builds it from id or staticFile nor checks it.
     */
    private String shareUrl;
    private String staticFile;
    private String source;
    /**
     * A primitive boolean, so a new instance reads false until setCollect is called.
     */
    private boolean collect;
    private String phoneNumber;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInformationTypeName() {
        return informationTypeName;
    }

    public void setInformationTypeName(String informationTypeName) {
        this.informationTypeName = informationTypeName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getStaticFile() {
        return staticFile;
    }

    public void setStaticFile(String staticFile) {
        this.staticFile = staticFile;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Named isCollect, so under JavaBeans naming the boolean property is "collect".
     */
    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
