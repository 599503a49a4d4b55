/*
 * Base receiver for EventBus events. EventBus.subscribe fills in eventName and key, and subclasses
 * override onEvent and onEventHandled; a false return from either ends a sticky replay.
 */
package app.eventbus;

public class Subscriber {

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String eventName;
    public String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Boolean onEvent(Event event) {
        return false;
    }

    public Boolean onEventHandled(Event event) {
        return false;
    }
}
