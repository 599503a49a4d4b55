/*
 * Carries search filters and paging for a request: informationTypeId, user_id, pageNo, pageSize,
 * isHot and title. All are Strings with setters only.
 */
package app.chat.model;

public class SearchParams {

    private String informationTypeId;

    private String user_id;

    private String pageNo;

    private String pageSize;

    /**
     * isHot is a String, not a boolean, so nothing here limits it to two values.
     */
    private String isHot;

    private String title;

    public void setInformationTypeId(String informationTypeId) {
        this.informationTypeId = informationTypeId;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
