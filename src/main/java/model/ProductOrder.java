/*
 * Holds an order request's extra parameters on top of what Order carries: a page number, an
 * attached OrderInfo, and operate, operator and description strings, each set through its own
 * setter.
 */
package model;

import app.chat.model.OrderInfo;

public class ProductOrder extends Order {

    private String pageNo;

    private OrderInfo order;

    private String operate;

    private String operator;

    private String description;

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
