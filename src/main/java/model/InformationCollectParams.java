/*
 * Holds a user_id and an info_id as write-only Strings, the same pair that CollectDeleteParams
 * holds.
 */
package model;

public class InformationCollectParams {

    private String user_id;

    private String info_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }
}
