/*
 * Routes named events to subscribers and keeps a short history of each name so that late
 * subscribers can replay it. post builds an Event; dispatch records it in that name's EventQueue
 * and then delivers it, either through a DispatchTask when called on the main thread or inline
 * otherwise. subscribe registers a Subscriber under an event name and key, replacing any earlier
 * subscriber for the same pair, then starts a StickyDeliverTask. Last-delivery times are kept in
 * SharedPreferences, keyed by event name plus subscriber key.
 */
package app.eventbus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.qualalor.haolan.ioc.ServiceLocator;
import com.qualalor.haolan.thread.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    /**
     * Per-name history; StickyDeliverTask reads it while holding the bus lock.
     */
    Map<String, EventQueue> histories = new HashMap<String, EventQueue>();
    Map<String, List<Subscriber>> subscribers = new HashMap<String, List<Subscriber>>();
    /**
     * Maps "eventName#key" to the subscriber registered for that pair, so each pair has at most
     * one subscriber.
     */
    Map<String, Subscriber> bindings = new HashMap<String, Subscriber>();

    /**
     * Opened once when the class loads, so ServiceLocator must already hold a context by then.
     */
    static SharedPreferences preferences = ServiceLocator.getInstance().getContext().getSharedPreferences("EventBusTime", Context.MODE_PRIVATE);

    public EventBus() {
    }

    static Handler handler = new MainThreadHandler();

    /**
     * Creates an empty queue when none exists, so later lookups for this name find a queue.
     */
    public synchronized void clearHistory(String name) {
        EventQueue queue = this.histories.get(name);
        if (queue == null) {
            queue = new EventQueue();
            histories.put(name, queue);
        }
        queue.clear();
    }

    public void post(String eventName, Object... args) {
        Event event = new Event();
        event.setName(eventName);
        event.setTime(System.currentTimeMillis());
        event.setArgs(args);
        this.dispatch(event);
    }

    public void dispatch(Event event) {
        if (event != null) {
            synchronized (this) {
                EventQueue queue = histories.get(event.getName());
                if (queue == null) {
                    queue = new EventQueue();
                    histories.put(event.getName(), queue);
                }
                // The queue stamps the current time on the event, replacing the time post set.
                queue.add(event);
            }
        }
        String name = event.getName();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The work is handed to TaskRunner as a DispatchTask, so onEvent runs in that task's
            // doInBackground phase.
            TaskRunner.execute(false, new DispatchTask(this, ServiceLocator.getInstance().getContext(), name, event));
        } else {
            // Off the main thread: deliver here, then hand the "handled" callback to the main thread
            List<Subscriber> subs = subscribersOf(name);
            for (int i = 0; subs != null && i < subs.size(); i++) {
                Subscriber sub = subs.get(i);
                sub.onEvent(event);
                // Each message carries its own map with the keys "listener" and "event", which
                // MainThreadHandler unpacks by these exact keys.
                Map map = new HashMap();
                map.put("listener", sub);
                map.put("event", event);
                handler.sendMessage(handler.obtainMessage(MainThreadHandler.LISTENER, map));
            }
        }
    }

    /** A copy of the name's subscribers taken under the lock, or null if it has none. */
    synchronized List<Subscriber> subscribersOf(String name) {
        List<Subscriber> subs = subscribers.get(name);
        return subs == null ? null : new ArrayList<Subscriber>(subs);
    }

    public synchronized void subscribe(String eventName, String key, Subscriber listener) {
        // For event "login" and key "Home.onLogin", the binding key is "login#Home.onLogin".
        String bindingKey = eventName + "#" + key;
        Subscriber last = this.bindings.get(bindingKey);
        if (last != null) {
            this.removeSubscriber(eventName, last);
        }
        listener.setEventName(eventName);
        listener.setKey(key);
        List<Subscriber> subs = this.subscribers.get(eventName);
        if (subs == null) {
            subs = new ArrayList<Subscriber>();
            subscribers.put(eventName, subs);
        }
        subs.add(listener);
        bindings.put(bindingKey, listener);
        // Replays queued events that are newer than the time stored for this name and key.
        TaskRunner.execute(false, new StickyDeliverTask(this, ServiceLocator.getInstance().getContext(), eventName, key, listener));
    }

    public synchronized void unsubscribe(String eventName, String key) {
        String bindingKey = eventName + "#" + key;
        Subscriber last = this.bindings.get(bindingKey);
        if (last != null) {
            this.removeSubscriber(eventName, last);
        }
    }

    /**
     * Sets the stored time to now, so the next replay skips every event already queued.
     */
    public void markTime(String eventName, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(eventName + key, System.currentTimeMillis()).commit();
    }

    public synchronized void removeSubscriber(String eventName, Subscriber listener) {
        List<Subscriber> subs = this.subscribers.get(eventName);
        subs.remove(listener);
        // Removes one binding entry whose value is this listener.
        bindings.values().remove(listener);
    }
}
