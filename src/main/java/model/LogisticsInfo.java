/*
 * Read-only record of a logisticsCompany, a logisticsNum, a state and a logisticsDetailList of
 * DeliveryAddress entries, all filled only by deserialization or reflection.
 */
package model;

import app.chat.model.DeliveryAddress;

import java.io.Serializable;
import java.util.List;

public class LogisticsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String logisticsCompany;

    private String logisticsNum;

    private String state;

    private List<DeliveryAddress> logisticsDetailList;

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public String getState() {
        return state;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this record; it reads
     * null when absent.
     */
    public List<DeliveryAddress> getLogisticsDetailList() {
        return logisticsDetailList;
    }
}
