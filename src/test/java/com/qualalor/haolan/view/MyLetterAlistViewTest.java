/*
 * Loads activity_city into a bare activity and hooks a listener that appends each reported letter
 * to a list. The letter bar is then fed hand-made touch streams whose y positions are fractions of
 * a band, one band per letter. The list is checked after each stream, so it also shows which moves
 * report nothing.
 */
package com.qualalor.haolan.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.qualalor.haolan.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The city screen's letter bar (its layout, activity_city): a finger on the bar reports the letter
 * under it, and sliding reports each newly touched letter once.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLetterAlistViewTest {

    @Test
    public void touchingAndSlidingReportsEachNewLetterOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_city);
        MyLetterAlistView bar = (MyLetterAlistView) activity.findViewById(R.id.cityLetterListView);
        final List<String> letters = new ArrayList<String>();
        bar.setOnTouchingLetterChangedListener(new MyLetterAlistView.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                letters.add(s);
            }
        });
        // Idling lets layout run, so the getHeight call below returns the laid-out height.
        shadowOf(Looper.getMainLooper()).idle();
        // 27 bands: A to Z, then #.
        float band = bar.getHeight() / 27f;
        int x = bar.getWidth() / 2;
        long t = SystemClock.uptimeMillis();

        // 18.5 bands is the middle of band 18, which is S when A is band 0. The move to 18.8 stays
        // in S and adds nothing, 19.5 enters T and reports it, and 19.6 stays in T.
        send(bar, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, band * 18.5f, 0));
        send(bar, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, band * 18.8f, 0));
        send(bar, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, band * 19.5f, 0));
        send(bar, MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, x, band * 19.6f, 0));
        send(bar, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, band * 19.6f, 0));
        assertEquals("[S, T]", letters.toString());

        // A new touch reports its letter again; touches past the ends give the end letters.
        send(bar, MotionEvent.obtain(t + 50, t + 50, MotionEvent.ACTION_DOWN, x, band * 19.5f, 0));
        send(bar, MotionEvent.obtain(t + 50, t + 60, MotionEvent.ACTION_MOVE, x, -30, 0));
        send(bar, MotionEvent.obtain(t + 50, t + 70, MotionEvent.ACTION_MOVE, x, bar.getHeight() + 30, 0));
        send(bar, MotionEvent.obtain(t + 50, t + 80, MotionEvent.ACTION_UP, x, bar.getHeight() + 30, 0));
        // Traced: the down at 19.5 bands adds the second T, the move to y = -30 adds A, the move
        // to height + 30 adds #, and the final up adds nothing.
        assertEquals("[S, T, T, A, #]", letters.toString());
    }

    /**
     * Each event is recycled once it has been dispatched.
     */
    private static void send(View view, MotionEvent event) {
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
