/*
 * Delivers one event to the current subscribers of a name in two phases: onEvent runs in
 * doInBackground, then onEventHandled runs in onPostExecute. Each phase takes its own snapshot
 * from subscribersOf, so subscribers added or removed between the phases can differ.
 */
package app.eventbus;

import android.content.Context;

import com.qualalor.haolan.thread.Task;

import java.util.List;

class DispatchTask extends Task {

    DispatchTask(EventBus bus, Context context, String evenetName, Event event) {
        super(context);
        this.bus = bus;
        this.eventName = evenetName;
        this.event = event;
    }

    final EventBus bus;
    final String eventName;
    final Event event;


    @Override
    public void doInBackground() {
        super.doInBackground();
        List<Subscriber> subs = bus.subscribersOf(eventName);
        for (int i = 0; subs != null && i < subs.size(); i++) {
            Subscriber sub = subs.get(i);
            sub.onEvent(event);
        }
    }

    @Override
    public void onPostExecute(Object results, Integer resultCode) {
        List<Subscriber> subs = bus.subscribersOf(eventName);
        for (int i = 0; subs != null && i < subs.size(); i++) {
            Subscriber sub = subs.get(i);
            sub.onEventHandled(event);
            // Stores the delivery time under eventName plus key, the same preference key
            // StickyDeliverTask reads, so a later replay for that key skips this event.
            bus.preferences.edit().putLong(eventName + sub.getKey(), System.currentTimeMillis()).commit();
        }
    }
}
