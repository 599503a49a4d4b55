package model;

import java.io.Serializable;

public class OrderBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serviceName;

    private String currency;

    private String price;

    private String createTime;

    private String status;

    private String doctorName;

    private String orderType;

    public String getServiceName() {
        return serviceName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getOrderType() {
        return orderType;
    }
}
