/*
 * Collects a product listing query as strings that are set one at a time: a category, a page
 * number, and the sort type and sort direction to apply.
 */
package model;

public class ProductQuery {

    private String category;

    private String pageNo;

    private String sortType;

    private String sortDirection;

    public void setCategory(String category) {
        this.category = category;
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
