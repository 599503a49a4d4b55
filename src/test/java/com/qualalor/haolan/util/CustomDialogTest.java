/*
 * Builds a CustomDialog through its Builder on a Robolectric activity, shows it, and clicks its
 * buttons by view id to check the text, the visibility and which listener fires with which
 * constant. The first dialog records each click's which value in a shared list, and only its
 * negative listener dismisses, so the positive click must leave the dialog open. The second dialog
 * checks the defaults when a title is set, no negative button is given and the positive listener
 * is null.
 */
package com.qualalor.haolan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.qualalor.haolan.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The confirm dialog of the doctor and order screens: it shows the message and the buttons it was
 * given, each button tells its listener which it was (the listener decides whether to close), and
 * a button with no listener just closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void buttonsReportWhichWasPressed() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> pressed = new ArrayList<Integer>();
        CustomDialog dialog = new CustomDialog.Builder(activity)
                .setMessage("你确定要取消订单吗?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        pressed.add(which);
                        d.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        pressed.add(which);
                    }
                })
                .create();
        dialog.show();
        assertEquals("你确定要取消订单吗?", text(dialog, R.id.dialog_message));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_title).getVisibility());

        // Positive is clicked first because its listener does not dismiss, so the dialog is still
        // showing for the negative click that follows.
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        // The list holds the which values in click order and is compared in its toString form.
        assertEquals("[" + DialogInterface.BUTTON_POSITIVE + ", " + DialogInterface.BUTTON_NEGATIVE + "]",
                pressed.toString());

        CustomDialog notice = new CustomDialog.Builder(activity).setTitle("提示")
                .setMessage("订单超时").setPositiveButton("知道了", null).create();
        notice.show();
        assertEquals(View.GONE, notice.findViewById(R.id.dialog_negative).getVisibility());
        assertEquals("知道了", text(notice, R.id.dialog_positive));
        notice.findViewById(R.id.dialog_positive).performClick();
        assertFalse(notice.isShowing());
    }

    /**
     * The found view is cast to TextView, so id must name a text view in the dialog's layout.
     */
    private static String text(CustomDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
