/*
 * Read-only result that pairs a nested OrderNumber, which holds one orderNum String, with a long
 * outTime.
 */
package model;

import java.io.Serializable;

public class PrepareOrderResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private OrderNumber data;

    /**
     * A long that reads 0 when absent; this code does not fix its unit.
     */
    private long outTime;

    public static class OrderNumber implements Serializable {

        private static final long serialVersionUID = 1L;

        private String orderNum;

        public String getOrderNum() {
            return orderNum;
        }
    }

    public OrderNumber getData() {
        return data;
    }

    public long getOutTime() {
        return outTime;
    }
}
