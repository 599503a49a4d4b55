/*
 * Holds one coupon as plain text fields: id, couponName, code, start and end dates, and
 * couponTypeId. These fields can be read, and appuserId can only be set. Being Serializable, an
 * instance can be written whole by Java serialization, which includes every instance field.
 */
package app.chat.model;

import java.io.Serializable;

public class Coupon implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String appuserId;

    private String couponName;

    private String code;

    /**
     * The dates are kept as text with no parsing or format check here, so comparing start with end
     * means parsing them first.
     */
    private String startDate;

    private String endDate;

    private String couponTypeId;

    public String getId() {
        return id;
    }

    public void setAppuserId(String appuserId) {
        this.appuserId = appuserId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCode() {
        return code;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCouponTypeId() {
        return couponTypeId;
    }
}
