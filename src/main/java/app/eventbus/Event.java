/*
 * Holds a posted event's name, its timestamp and its argument array; the fields are public and
 * also have accessors.
 */
package app.eventbus;

public class Event {

    /**
     * EventQueue.add overwrites this with the time the event is queued.
     */
    public long time;

    public Object[] args;

    public String name;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Object[] getArgs() {
        return args;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
