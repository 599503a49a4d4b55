/*
 * Calls the static LoadingDialog.show and dismiss on one bare activity in sequence, finding each
 * dialog through ShadowDialog.getLatestDialog, so every step depends on the state the step before
 * left. The message is read from the first TextView in the dialog's decor view.
 */
package com.qualalor.haolan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalor.haolan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The one loading dialog the screens show while they wait: a new show replaces the one open,
 * dismiss closes it (twice is harmless), Back closes only a cancelable one, and a screen that is
 * going away gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void oneLoadingDialogAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The false argument makes this dialog non-cancelable, which the Back press below checks.
        // The message comes from a string resource expected to read 正在加载….
        LoadingDialog.show(activity, R.string.pull_to_refresh_footer_refreshing_label, false);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("正在加载…", message(first.getWindow().getDecorView()));
        first.onBackPressed();
        assertTrue(first.isShowing());

        LoadingDialog.show(activity, "正在提交…", true);
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        LoadingDialog.dismiss();
        LoadingDialog.dismiss();
        // Idling the main looper runs any work the dismiss posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());

        LoadingDialog.show(activity, "正在提交…", true);
        Dialog third = ShadowDialog.getLatestDialog();
        third.onBackPressed();
        assertFalse(third.isShowing());

        // Once the activity is finishing, show creates no dialog, so the latest one is still the
        // third.
        activity.finish();
        LoadingDialog.show(activity, "正在加载…", true);
        assertEquals(third, ShadowDialog.getLatestDialog());
    }

    /**
     * Depth-first search that returns the text of the first TextView met, or null when the tree
     * has none.
     */
    private static String message(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = message(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
