/*
 * Holds one Boolean switch, twzx_outtime_flag, which starts false.
 */
package app.chat.model;

/**
 * 开关配置
 */
public class OuttimeConfig {

    private Boolean twzx_outtime_flag = false;

    public Boolean getTwzx_outtime_flag() {
        return twzx_outtime_flag;
    }

    /**
     * Accepts null, after which unboxing the getter's result into a boolean throws
     * NullPointerException.
     */
    public void setTwzx_outtime_flag(Boolean twzx_outtime_flag) {
        this.twzx_outtime_flag = twzx_outtime_flag;
    }
}
