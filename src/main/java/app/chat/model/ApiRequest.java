package app.chat.model;

/**
 * What every call sends: {"cmd": ..., "params": ...}. Null params are left out of the JSON.
 */
public class ApiRequest<T> {

    private String cmd;

    private T params;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
