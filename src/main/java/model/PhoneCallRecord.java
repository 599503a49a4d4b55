/*
 * Holds a factorycode, a user_id and a source as write-only Strings, each null until set.
 */
package model;

public class PhoneCallRecord {

    private String factorycode;

    private String user_id;

    private String source;

    public void setFactorycode(String factorycode) {
        this.factorycode = factorycode;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
