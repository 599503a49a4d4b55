/*
 * Replays a name's queued history to a newly subscribed Subscriber. doInBackground reads, under
 * the bus lock, the events newer than the stored time and calls onEvent on each. onPostExecute
 * repeats the lookup, calls onEventHandled, then stores the current time.
 */
package app.eventbus;

import android.content.Context;

import com.qualalor.haolan.thread.Task;

import java.util.List;

class StickyDeliverTask extends Task {
    StickyDeliverTask(EventBus bus, Context context, String eventName, String key, Subscriber subscriber) {
        super(context);
        this.bus = bus;
        this.eventName = eventName;
        this.tag = key;
        this.subscriber = subscriber;
    }

    final EventBus bus;
    final String eventName;
    final String tag;
    final Subscriber subscriber;

    @Override
    public void doInBackground() {
        super.doInBackground();
        List<Event> list;
        synchronized (bus) {
            EventQueue queue = bus.histories.get(eventName);
            if (queue == null)
                return;
            // When no time is stored, the default of 0 makes every queued event qualify.
            list = queue.eventsAfter(Long.valueOf(bus.preferences.getLong(eventName + tag, 0)));
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Event event = list.get(i);
                // Events arrive newest first, and a false return stops the replay; the base
                // Subscriber always returns false, so it sees at most one event.
                if (!subscriber.onEvent(event))
                    break;
            }
        }
    }

    @Override
    public void onPostExecute(Object results,Integer resultCode){
        EventQueue queue = bus.histories.get(eventName);
        if (queue == null)
            return;
        List<Event> list = queue.eventsAfter(Long.valueOf(bus.preferences.getLong(eventName + tag, 0)));
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Event event = list.get(i);
                if (!subscriber.onEventHandled(event))
                    break;
            }
        }
        // Written after the replay, so the next subscribe with this key receives only events
        // posted after this point.
        bus.preferences.edit().putLong(eventName + tag, System.currentTimeMillis()).commit();
    }
}
