package com.qualalor.haolan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The paging the list screens rest on: a pull down past the header goes back to page 1, a pull up
 * past the footer moves to the next page only while page * perpage is below the total the last
 * reply gave, and each starts the screen's listener. Driven by touch, in the news list layout.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {

    private PullToRefreshView refreshView;
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.fragment_news);
        ListView list = (ListView) activity.findViewById(R.id.lv_health_news);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] {"新闻一", "新闻二", "新闻三"}));
        refreshView = (PullToRefreshView) activity.findViewById(R.id.pull_refresh_view);
        // The screens' listeners ask for getPage() and end the indicator once the reply is in.
        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.HeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                calls.add("header " + view.getPage());
                view.onHeaderRefreshComplete();
            }
        });
        refreshView.setOnFooterRefreshListener(new PullToRefreshView.FooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                calls.add("footer " + view.getPage());
                view.onFooterRefreshComplete();
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void footerPagesOnWhileRecordsRemainAndHeaderGoesBackToPageOne() {
        refreshView.setTotalCount(25);

        pull(-200);
        pull(-200);
        assertEquals("[footer 2, footer 3]", calls.toString());

        // Page 3 of 10 covers all 25 records: the pull asks for nothing and says so.
        pull(-200);
        assertEquals(3, refreshView.getPage());
        assertEquals(2, calls.size());
        assertTrue(shows(refreshView, "没有更多了"));

        pull(200);
        assertEquals("header 1", calls.get(2));
        assertEquals(1, refreshView.getPage());
        assertTrue(shows(refreshView, "上拉加载更多"));

        pull(-200);
        assertEquals("footer 2", calls.get(3));
    }

    @Test
    public void shortPullsAndEmptyListsLoadNothing() {
        refreshView.setTotalCount(25);
        // Not past the header or footer: the pull springs back.
        pull(60);
        pull(-60);
        assertTrue(calls.isEmpty());
        assertTrue(shows(refreshView, "下拉刷新"));

        // A reply with no records (total 10, one page) or the screen's empty state stops paging.
        refreshView.setTotalCount(10);
        pull(-200);
        refreshView.setTotalCount(25);
        refreshView.setFooterState(PullToRefreshView.FOOTER_STATE_EMPTY);
        pull(-200);
        assertTrue(calls.isEmpty());
        assertEquals(1, refreshView.getPage());
        assertTrue(shows(refreshView, "暂无数据"));

        // Only a pull down starts over.
        pull(200);
        pull(-200);
        assertEquals("[header 1, footer 2]", calls.toString());
    }

    /** One finger drag over the list, dy pixels down (or up when negative), then release. */
    private void pull(int dy) {
        long t = SystemClock.uptimeMillis();
        int y = 200;
        send(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            send(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        send(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(MotionEvent event) {
        refreshView.dispatchTouchEvent(event);
        event.recycle();
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
