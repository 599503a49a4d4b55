/*
 * Robolectric tests that show the province wheel from the pop-window layout and check that touch
 * drags and setCurrentItem calls move it and report each move. setUp inflates
 * R.layout.bg_pop_window_city in a bare activity, records every change as "old>new" in the shared
 * changes list, and gives the wheel six provinces. Each test then sends synthetic finger drags
 * through drag() and send(), lets the main looper run, and compares getCurrentItem() and the
 * recorded changes.
 */
package com.qualalor.haolan.widget.wheelview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.wheelview.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The region picker's wheel, set up as DrugDetailActivity sets it: turning it by touch, or
 * setting it, reports each new current item to its change listeners, and it stops at its ends.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /**
     * Six entries, so the current item runs from index 0 to index 5.
     */
    private static final String[] PROVINCES = {"北京", "天津", "河北", "山西", "内蒙古", "辽宁"};

    private WheelView wheel;
    /**
     * JUnit builds a new test object for each test, so this list starts empty in every test.
     */
    private final List<String> changes = new ArrayList<String>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.bg_pop_window_city);
        // The layout must give a WheelView the id id_province, or this cast fails.
        wheel = (WheelView) activity.findViewById(R.id.id_province);
        wheel.addChangingListener(new WheelChangeListener() {
            @Override
            public void onWheelChanged(WheelView view, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        wheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, PROVINCES));
        // itemHeight in the tests is the wheel height divided by this same 7.
        wheel.setVisibleItems(7);
        // Runs the layout passes and posted work that are waiting, so the wheel has its width and
        // height before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggingTheWheelReportsTheItemBroughtToTheMiddle() {
        // Assumes the wheel is exactly seven rows tall. A drag of one itemHeight then moves it by
        // one item.
        int itemHeight = wheel.getHeight() / 7;

        // A drag up of two rows brings item 2 to the middle. The listener gets one call per item
        // passed, 0>1 and then 1>2, not a single 0>2.
        drag(-2 * itemHeight);
        assertEquals(2, wheel.getCurrentItem());
        assertEquals("[0>1, 1>2]", changes.toString());

        drag(itemHeight);
        assertEquals(1, wheel.getCurrentItem());
        // The drag down of one row adds only the third entry, 2>1. The first two entries stay as
        // they were.
        assertEquals("1>2 then 2>1", changes.get(1) + " then " + changes.get(2));
    }

    @Test
    public void theWheelStopsAtItsEndsAndReportsSetItems() {
        int itemHeight = wheel.getHeight() / 7;

        // Twenty rows is far past the end of six items, so the wheel stops on the last index, 5.
        drag(-20 * itemHeight);
        assertEquals(PROVINCES.length - 1, wheel.getCurrentItem());
        drag(20 * itemHeight);
        assertEquals(0, wheel.getCurrentItem());

        changes.clear();
        // The second setCurrentItem(3) is expected to record nothing, because the item does not
        // change. The call with 99 is expected to stop at index 5, which gives 3>5.
        wheel.setCurrentItem(3);
        wheel.setCurrentItem(3);
        wheel.setCurrentItem(99);
        assertEquals("[0>3, 3>5]", changes.toString());
    }

    /** A slow finger drag over the wheel, dy pixels down (up when negative), then release. */
    private void drag(int dy) {
        long t = SystemClock.uptimeMillis();
        int x = wheel.getWidth() / 2;
        int y = wheel.getHeight() / 2;
        send(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twelve moves, 50 ms apart, each covering dy*i/12 pixels. Integer division still makes
        // the twelfth move land exactly on dy. For example, with dy = -100 the fifth move is at y
        // - 41.
        for (int i = 1; i <= 12; i++) {
            send(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / 12, 0));
        }
        // Held still before lifting, so the release is no fling.
        send(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        send(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(MotionEvent event) {
        wheel.dispatchTouchEvent(event);
        // obtain() takes events from a shared pool, so each one goes back after dispatch. None is
        // used again.
        event.recycle();
    }
}
