/*
 * Holds a delivery address as province, city and area names plus a street line and a code. It also
 * holds a contact name, phone fields, and logistics fields: logisticsNum, context and time. Every
 * value is a String with no validation, so empty or null values pass straight through.
 */
package app.chat.model;

import java.io.Serializable;

public class DeliveryAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * user_id has a setter but no getter, so code using this class can write it but not read it
     * back.
     */
    private String user_id;

    private String name;

    /**
     * The two phone fields are separate: phone can only be set and phonenum can only be read, so a
     * value passed to setPhone is never returned by getPhonenum.
     */
    private String phone;

    private String phonenum;

    private String proName;

    private String cityName;

    private String areaName;

    private String address;

    private String code;

    private String logisticsNum;

    /**
     * context has a getter but no setter, so code using this class cannot assign it directly.
     */
    private String context;

    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLogisticsNum() {
        return logisticsNum;
    }

    public void setLogisticsNum(String logisticsNum) {
        this.logisticsNum = logisticsNum;
    }

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
