/*
 * Has the same shape as ProductQuery but is keyed by product name instead of category: name, page
 * number, sort type and sort direction, all strings set through setters.
 */
package model;

public class ProductSearchParams {

    private String name;

    private String pageNo;

    private String sortType;

    private String sortDirection;

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setSortDirection(String sortDirection) {
        this.sortDirection = sortDirection;
    }
}
