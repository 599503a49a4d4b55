package com.qualalor.haolan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's one loading dialog: a spinner with a message. show replaces any dialog still open;
 * dismiss closes it (and does nothing when none is open), and hide only hides it until the next
 * show or dismiss. cancelable says whether Back closes it.
 */
public class LoadingDialog {

    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void show(Context context, int messageId, boolean cancelable) {
        show(context, context.getString(messageId), cancelable);
    }

    public static synchronized void show(Context context, String message, boolean cancelable) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#cc000000"));
        background.setCornerRadius(8 * density);
        content.setBackgroundDrawable(background);
        content.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        content.addView(messageView);

        Dialog newDialog = new Dialog(context);
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newDialog.setContentView(content);
        Window window = newDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        newDialog.setCancelable(cancelable);
        newDialog.setCanceledOnTouchOutside(false);
        dialog = newDialog;
        try {
            newDialog.show();
        } catch (RuntimeException e) {
            // The window of a screen that is going away can no longer take a dialog.
            dialog = null;
        }
    }

    public static synchronized void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException e) {
                // The dialog's screen has already gone, and its window with it.
            }
            dialog = null;
        }
    }

    public static synchronized void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.hide();
        }
    }
}
