/*
 * Keeps a time-ordered history of one event name, capped by count and by age. add stamps an event,
 * appends it and then trims the list; eventsAfter walks back from the newest entry to collect the
 * events newer than a given time.
 */
package app.eventbus;

import java.util.ArrayList;
import java.util.List;

public class EventQueue {

    List<Event> events = new ArrayList<Event>();
    /**
     * 3000 * 1000 ms is 3,000,000 ms, which is 50 minutes.
     */
    long maxAgeMillis = 3000 * 1000;
    int maxSize = 20;

    public void add(Event event) {
        if (event != null) {
            event.setTime(System.currentTimeMillis());
            events.add(event);
        }
        this.trim();
    }

    public List<Event> eventsAfter(long time) {
        List<Event> after = null;
        // Stops at the first event that is not newer than time, relying on events being stored in
        // add order. The result is newest first, or null when no event qualifies.
        for (int i = events.size() - 1; i > -1; i--) {
            Event event = events.get(i);
            if (event.getTime() <= time)
                break;
            if (after == null)
                after = new ArrayList<Event>();
            after.add(event);
        }
        return after;
    }

    public void clear() {
        events.clear();
    }

    // Drops the oldest events beyond maxSize, then any leading events older than maxAgeMillis
    public void trim() {
        long start = System.currentTimeMillis();

        List<Event> trim = new ArrayList<Event>();
        // With 23 events and maxSize 20, indexes 0 to 2 are marked first.
        for (int i = 0; i < events.size() - maxSize; i++) {
            trim.add(events.get(i));
        }
        if (maxAgeMillis > 0)
            for (int j = trim.size(); j < events.size(); j++) {
                Event event = events.get(j);
                //设置过期
                if (start - event.getTime() > maxAgeMillis) {
                    trim.add(event);
                } else {
                    break;
                }
            }
        if (trim != null) {
            for (Event event : trim) {
                events.remove(event);
            }
        }
    }
}
