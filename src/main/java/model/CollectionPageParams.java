/*
 * Holds a user_id, a pageNo and a pageSize as write-only Strings. The paging values are kept as
 * text, so nothing here checks that they are numbers.
 */
package model;

public class CollectionPageParams {

    private String user_id;

    private String pageNo;

    private String pageSize;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
