/*
 * Builds the address list from activity_management_address with ManageAddressActivity's menu
 * creator and three fixed rows. Its listeners log menu clicks and row clicks into one list as
 * strings. Touches go to the list at pixel positions worked out from the first row's height and
 * the list width. Swipes start 60 px from the right edge, and menu taps land 45 px from it, the
 * middle of the 90 px item. Each gesture is followed by 500 ms of main-looper time so open and
 * close animations finish before the next one.
 */
package com.qualalor.haolan.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.qualalor.haolan.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The address list's swipe menu, set up as ManageAddressActivity sets it (one 90 px delete item):
 * a row swiped left past half its menu stays open, and a tap on its menu item reports that row;
 * a short swipe springs back, and a touch elsewhere only closes the open row.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeMenuListViewTest {

    private SwipeMenuListView list;
    private int rowHeight;
    /**
     * The log holds "menu position/index" and "row position" entries in order and is compared
     * whole through the list's toString.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_management_address);
        list = (SwipeMenuListView) activity.findViewById(R.id.sl_address_info);
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem delete = new SwipeMenuItem(activity.getApplicationContext());
                delete.setBackground(new ColorDrawable(0xffff0000));
                delete.setWidth(90);
                delete.setIcon(R.drawable.ic_cartdelete);
                menu.addMenuItem(delete);
            }
        });
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] {"北京市朝阳区", "上海市浦东新区", "广州市天河区"}));
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                events.add("menu " + position + "/" + index);
                return false;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                events.add("row " + position);
            }
        });
        // Idle so the rows are laid out before their height is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Row centres are worked out from this height, treating the rows as stacked from y = 0
        // with no gap, with the first row standing for all.
        rowHeight = list.getChildAt(0).getHeight();
    }

    @Test
    public void aSwipedRowOpensItsMenuWhoseItemActsOnThatRow() {
        // 100 px to the left passes the 90 px menu and is well beyond half of it (45 px), so row 1
        // stays open.
        swipe(1, -100);
        tap(1, list.getWidth() - 45);
        assertEquals("[menu 1/0]", events.toString());

        // The menu closed after the tap: the same spot is the row again.
        tap(1, list.getWidth() - 45);
        assertEquals("[menu 1/0, row 1]", events.toString());
    }

    @Test
    public void shortSwipesSpringBackAndTouchesElsewhereOnlyClose() {
        // 30 px is under half of the 90 px menu, so the row closes again and the later tap at the
        // menu spot reaches the row.
        swipe(0, -30);
        tap(0, list.getWidth() - 45);
        assertEquals("[row 0]", events.toString());

        swipe(2, -100);
        // Row 2 is open, and this tap on row 0 only closes it, so no row 0 entry appears.
        tap(0, 40);
        assertEquals("[row 0]", events.toString());
        // The tap before closed row 2, so the menu spot now reports the row.
        tap(2, list.getWidth() - 45);
        assertEquals("[row 0, row 2]", events.toString());
    }

    private void swipe(int row, int dx) {
        long t = SystemClock.uptimeMillis();
        // Five moves 30 ms apart split dx into fifths. With dx = -100 the finger ends 160 px from
        // the right edge.
        int x = list.getWidth() - 60;
        int y = row * rowHeight + rowHeight / 2;
        send(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            send(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        }
        send(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void tap(int row, int x) {
        long t = SystemClock.uptimeMillis();
        // Same row centre as swipe. Down and up come 50 ms apart at one point, a tap rather than a
        // drag.
        int y = row * rowHeight + rowHeight / 2;
        send(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        send(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void send(MotionEvent event) {
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
