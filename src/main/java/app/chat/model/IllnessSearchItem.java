/*
 * Holds a numeric KEY_NO and CONID with a name, and renders all three through toString.
 */
package app.chat.model;

public class IllnessSearchItem {
    /**
     * An int, so an unset value reads as 0 rather than null.
     */
    private int KEY_NO;
    private String name;
    private int CONID;

    public int getKEY_NO() {
        return KEY_NO;
    }

    public void setKEY_NO(int KEY_NO) {
        this.KEY_NO = KEY_NO;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCONID() {
        return CONID;
    }

    public void setCONID(int CONID) {
        this.CONID = CONID;
    }

    @Override
    public String toString() {
        // The label is "SearchIll", not the class name; a null name prints as name='null'.
        return "SearchIll{" +
                "KEY_NO=" + KEY_NO +
                ", name='" + name + '\'' +
                ", CONID=" + CONID +
                '}';
    }
}
