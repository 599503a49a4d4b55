/*
 * Carries the fields of a medicine chest request: id, userId, paging values, name, othername,
 * makedate, validity and baseinfo. All are Strings with setters only.
 */
package app.chat.model;

public class MedicineChestParams {

    private String id;

    private String userId;

    /**
     * Paging values are text formatted by the caller; page 2 with 20 items per page is sent as "2"
     * and "20", and nothing here rejects "0" or "-1".
     */
    private String pageNo;

    private String pageSize;

    private String name;

    private String othername;

    /**
     * makedate and validity are free text; no date format is enforced here.
     */
    private String makedate;

    private String validity;

    private String baseinfo;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public void setMakedate(String makedate) {
        this.makedate = makedate;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public void setBaseinfo(String baseinfo) {
        this.baseinfo = baseinfo;
    }
}
