/*
 * Handles the messages EventBus sends after delivering an event off the main thread: it calls
 * onEventHandled, then stores the current time under the subscriber's event name plus key.
 */
package app.eventbus;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class MainThreadHandler extends Handler {

    /**
     * Message code checked against what; messages with any other code are ignored.
     */
    static int LISTENER = 0x010000;

    @Override
    public void handleMessage(Message message) {
        if (message.what == LISTENER && message.obj != null && message.obj instanceof Map) {
            Map map = (Map) message.obj;
            Subscriber sub = (Subscriber) map.get("listener");
            Event event = (Event) map.get("event");
            sub.onEventHandled(event);
            EventBus.preferences.edit().putLong(sub.getEventName() + sub.getKey(), System.currentTimeMillis()).commit();
        }
    }
}
