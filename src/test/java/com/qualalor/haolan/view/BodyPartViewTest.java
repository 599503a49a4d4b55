package com.qualalor.haolan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.selfdiagnose.SymptomBodyPartReviewActivity;
import com.qualalor.haolan.activity.selfdiagnose.SymptomCheckActivity_;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The self-diagnosis body picture (SymptomBodyPartReviewActivity): a tap on a drawn part, or on
 * its label box, opens the symptom check of that part; where two regions overlap the smaller
 * wins; a tap on no part does nothing; the front/back switch turns the picture round.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyPartViewTest {

    @Test
    public void tappingAPartOpensItsSymptomCheck() {
        SymptomBodyPartReviewActivity activity =
                Robolectric.buildActivity(SymptomBodyPartReviewActivity.class).setup().get();
        BodyPartView body = (BodyPartView) activity.findViewById(R.id.imageView2);
        ShadowActivity shadow = shadowOf(activity);

        tapPicture(body, 540, 200);
        assertEquals("g", partOpened(shadow));
        // The chest lies inside the larger upper-limb region.
        tapPicture(body, 540, 420);
        assertEquals("j", partOpened(shadow));
        // The label box of the legs, at the right edge.
        tapPicture(body, 960, 1060);
        assertEquals("i", partOpened(shadow));
        tapPicture(body, 20, 20);
        assertNull(shadow.getNextStartedActivityForResult());

        // The switch shows the back: the same spot is now the back.
        View turn = activity.findViewById(R.id.btn_turn);
        tap(turn, turn.getWidth() / 4f, turn.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tapPicture(body, 540, 420);
        assertEquals("k", partOpened(shadow));
    }

    private static String partOpened(ShadowActivity shadow) {
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(SymptomCheckActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        assertEquals(2, intent.getIntExtra("isMan", 0));
        assertEquals(25, intent.getIntExtra("age", 0));
        return intent.getStringExtra("partId");
    }

    /** A tap where a point of the 1080 x 1420 picture is drawn: scaled to fit, centred. */
    private static void tapPicture(View body, int x, int y) {
        float scale = Math.min(body.getWidth() / 1080f, body.getHeight() / 1420f);
        float left = (body.getWidth() - 1080 * scale) / 2;
        float top = (body.getHeight() - 1420 * scale) / 2;
        tap(body, left + x * scale, top + y * scale);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
