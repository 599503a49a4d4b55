/*
 * Minutes and seconds kept as two readable, settable Strings. Nothing checks their range, so a
 * second value such as "75" is stored as given.
 */
package model;

public class CountdownTime {

    private String min;

    private String second;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
