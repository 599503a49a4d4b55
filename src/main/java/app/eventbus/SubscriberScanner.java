/*
 * Uses reflection to turn each @Subscribe method declared directly on a receiver's class into a
 * SubscriberMethod registered with the EventBus from ServiceLocator, and later to remove those
 * registrations. The key is the class's simple name, a dot and the method name, so two classes
 * with the same simple name share keys.
 */
package app.eventbus;

import app.eventbus.subscribe.Subscribe;

import com.qualalor.haolan.ioc.ServiceLocator;

import java.lang.reflect.Method;

public class SubscriberScanner {

    public static void register(Object receiver) {
        EventBus bus = ServiceLocator.getInstance().get(EventBus.class);
        Method[] methods = receiver.getClass().getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe != null) {
                SubscriberMethod subscriberMethod = new SubscriberMethod(receiver, method, subscribe);
                // When recordTime is false, the stored time is set to now first, so the replay
                // started by subscribe skips older history.
                if (!subscribe.recordTime()) {
                    bus.markTime(subscribe.value(), receiver.getClass().getSimpleName() + "." + method.getName());
                }
                bus.subscribe(subscribe.value(), receiver.getClass().getSimpleName() + "." + method.getName(), subscriberMethod);
            }
        }
    }

    public static void unregister(Object receiver) {
        EventBus bus = ServiceLocator.getInstance().get(EventBus.class);
        Method[] methods = receiver.getClass().getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method method = methods[i];
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            // Methods with autoUnsubscribe set to false stay registered after unregister.
            if (subscribe != null && subscribe.autoUnsubscribe()) {
                bus.unsubscribe(subscribe.value(), receiver.getClass().getSimpleName() + "." + method.getName());
            }
        }
    }

}
