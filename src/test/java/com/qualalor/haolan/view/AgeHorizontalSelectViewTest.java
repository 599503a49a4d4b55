/*
 * Drives SelectedAgeActivity's age picker with made-up touch streams sent straight to its inner
 * AgeScrollBar, then reads the shown label by searching the visible view tree for text. Distances
 * are measured in ruler steps of 12 dp, turned into pixels with the screen density. Drags that
 * must cover a whole number of years add the touch slop. The drags run in sequence on one ruler,
 * so each starts from the age the one before settled on, and the last sets the age the commit
 * button returns.
 */
package com.qualalor.haolan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.selfdiagnose.SelectedAgeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The self-diagnosis age picker (SelectedAgeActivity): the ruler starts at 25; dragging it and
 * letting go settles on the age under the centre mark, shows it as "N岁", and the commit button
 * hands that age back (result 99, extra "age"). The ruler stops at 1 and 100.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeHorizontalSelectViewTest {

    @Test
    public void draggingTheRulerPicksTheAgeUnderTheMark() {
        SelectedAgeActivity activity = Robolectric.buildActivity(SelectedAgeActivity.class).setup().get();
        AgeHorizontalSelectView picker = (AgeHorizontalSelectView) activity.findViewById(R.id.seekBar);
        // The touches go to the ruler inside the picker, which is found by type rather than by id.
        AgeScrollBar ruler = find(picker, AgeScrollBar.class);
        assertTrue(shows(picker, "25岁"));
        // One age step in pixels: at density 1.5, for example, 12 * 1.5 = 18 px.
        int year = (int) (12 * activity.getResources().getDisplayMetrics().density);
        // The slop is taken up before the ruler starts moving, so it is added to drags meant to
        // cover an exact number of steps.
        int slop = android.view.ViewConfiguration.get(activity).getScaledTouchSlop();

        // Ten years to the left of the mark come under it.
        drag(ruler, -(10 * year + slop));
        assertTrue(shows(picker, "35岁"));

        // 200 steps to the right goes far past age 1, and the check expects the ruler to stop at
        // 1.
        drag(ruler, 200 * year);
        assertTrue(shows(picker, "1岁"));
        drag(ruler, -200 * year);
        assertTrue(shows(picker, "100岁"));

        // From 100, 58 steps to the right brings 100 - 58 = 42 under the mark, the age the commit
        // must return.
        drag(ruler, 58 * year + slop);
        activity.findViewById(R.id.tx_title_right).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(99, shadow.getResultCode());
        assertEquals(42, shadow.getResultIntent().getIntExtra("age", 0));
        assertTrue(activity.isFinishing());
    }

    /** A slow drag held still before release (no fling), then the settling time. */
    private static void drag(View view, int dx) {
        // Ten moves 50 ms apart cover dx in tenths. The move at t + 900 repeats the end point, so
        // the finger rests 400 ms before lifting at t + 1000. The 300 ms of main-looper time
        // afterwards lets the ruler settle.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        int y = view.getHeight() / 2;
        send(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            send(view, MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        send(view, MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        send(view, MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void send(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        // Each event is recycled once it has been dispatched, returning what obtain took from the
        // pool.
        event.recycle();
    }

    /**
     * Depth-first search that returns the first view of the type, the starting view included, or
     * null when none matches.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A view counts only if it and every ancestor down to it are VISIBLE, so text in a hidden or
     * gone branch is ignored.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
