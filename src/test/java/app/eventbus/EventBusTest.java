package app.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import app.eventbus.subscribe.Subscribe;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.ioc.ServiceLocator;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's event bus as SubscriberScanner joins a receiver to it: a posted event reaches each
 * annotated method, off the main thread or on it as the annotation says; a receiver that joins
 * later gets the newest kept event (unless it asks for no history); unregistered receivers get
 * nothing more.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static final Thread MAIN = Thread.currentThread();

    static class CartScreen {
        final List<String> seen = new CopyOnWriteArrayList<String>();
        volatile Thread backgroundThread;
        volatile Thread mainThread;

        @Subscribe("cartChanged")
        void reload(String item, Integer count) {
            backgroundThread = Thread.currentThread();
            seen.add("reload " + item + " x" + count);
        }

        @Subscribe(value = "cartChanged", background = false)
        void showBadge(Event event) {
            mainThread = Thread.currentThread();
            seen.add("badge " + event.getArgs()[1]);
        }
    }

    static class LateScreen {
        final List<String> seen = new CopyOnWriteArrayList<String>();

        @Subscribe(value = "userLoggedIn", background = false)
        void onLogin(String user) {
            seen.add(user);
        }

        @Subscribe(value = "userLoggedIn", background = false, recordTime = false)
        void onFreshLogin(String user) {
            seen.add("fresh " + user);
        }
    }

    @Test
    public void postedEventsReachEachSubscribedMethodOnItsThread() throws Exception {
        final CartScreen screen = new CartScreen();
        SubscriberScanner.register(screen);
        EventBus bus = ServiceLocator.getInstance().get(EventBus.class);

        bus.post("cartChanged", "板蓝根", 2);
        AppTestSupport.waitUntil(() -> screen.seen.containsAll(Arrays.asList("reload 板蓝根 x2", "badge 2")));
        assertNotSame(MAIN, screen.backgroundThread);
        assertSame(MAIN, screen.mainThread);

        // Posted from a worker thread, the event is still handed to the main thread.
        screen.mainThread = null;
        postFromWorker(bus, "cartChanged", "感冒灵", 1);
        AppTestSupport.waitUntil(() -> screen.seen.containsAll(Arrays.asList("reload 感冒灵 x1", "badge 1")));
        assertSame(MAIN, screen.mainThread);

        SubscriberScanner.unregister(screen);
        postFromWorker(bus, "cartChanged", "维C", 6);
        AppTestSupport.waitUntil(() -> true);
        assertFalse(screen.seen.contains("reload 维C x6") || screen.seen.contains("badge 6"));
    }

    @Test
    public void aLateSubscriberGetsOnlyTheNewestKeptEvent() throws Exception {
        EventBus bus = ServiceLocator.getInstance().get(EventBus.class);
        postFromWorker(bus, "userLoggedIn", "13800000001");
        postFromWorker(bus, "userLoggedIn", "13800000002");

        LateScreen screen = new LateScreen();
        SubscriberScanner.register(screen);
        AppTestSupport.waitUntil(() -> screen.seen.contains("13800000002"));
        AppTestSupport.waitUntil(() -> true);
        // Not the older event, and nothing for the method that asked for no history.
        assertEquals("[13800000002]", screen.seen.toString());

        // Once served, the receiver joining again gets only what comes after.
        SubscriberScanner.unregister(screen);
        LateScreen again = new LateScreen();
        SubscriberScanner.register(again);
        postFromWorker(bus, "userLoggedIn", "13800000003");
        AppTestSupport.waitUntil(() -> again.seen.containsAll(Arrays.asList("13800000003", "fresh 13800000003")));
        assertFalse(again.seen.contains("13800000002"));
    }

    /** Off the main thread, post delivers before it returns (and hands the rest to the main thread). */
    private static void postFromWorker(EventBus bus, String name, Object... args) throws InterruptedException {
        Thread worker = new Thread(() -> bus.post(name, args));
        worker.start();
        worker.join();
    }
}
