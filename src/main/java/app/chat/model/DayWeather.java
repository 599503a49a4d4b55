/*
 * Carries one day's weather entry as a week label, high and low temperatures as text, and an int
 * type code, each with a getter and setter.
 */
package app.chat.model;

import java.io.Serializable;

public class DayWeather implements Serializable {

    private static final long serialVersionUID = 1L;

    private String week;

    private String hightemp;

    private String lowtemp;

    /**
     * The type code is stored as given, with no range check, and an unset value reads as 0.
     */
    private int type;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getHightemp() {
        return hightemp;
    }

    public void setHightemp(String hightemp) {
        this.hightemp = hightemp;
    }

    public String getLowtemp() {
        return lowtemp;
    }

    public void setLowtemp(String lowtemp) {
        this.lowtemp = lowtemp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
