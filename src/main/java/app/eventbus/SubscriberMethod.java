package app.eventbus;

import app.eventbus.subscribe.Subscribe;

import java.lang.reflect.Method;

/**
 * A subscriber that calls an annotated method of the receiver: on the delivering thread when the
 * annotation says background, else on the main thread. The method may take no argument, the
 * Event, or the event's arguments. Like the base Subscriber it returns false, so a replay gives it
 * only the newest kept event.
 */
class SubscriberMethod extends Subscriber {
    final Object receiver;
    final Method method;
    final Subscribe subscribe;

    SubscriberMethod(Object receiver, Method method, Subscribe subscribe) {
        this.receiver = receiver;
        this.method = method;
        this.subscribe = subscribe;
        method.setAccessible(true);
    }

    @Override
    public Boolean onEvent(Event event) {
        if (subscribe.enabled() && subscribe.background()) {
            invoke(event);
        }
        return false;
    }

    @Override
    public Boolean onEventHandled(Event event) {
        if (subscribe.enabled() && !subscribe.background()) {
            invoke(event);
        }
        return false;
    }

    private void invoke(Event event) {
        try {
            Class<?>[] types = method.getParameterTypes();
            if (types.length == 0) {
                method.invoke(receiver);
            } else if (types.length == 1 && types[0] == Event.class) {
                method.invoke(receiver, event);
            } else {
                method.invoke(receiver, event.getArgs());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
