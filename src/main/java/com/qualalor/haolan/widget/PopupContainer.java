/*
 * show closes any pop-up still open, then builds a new dialog around the given view. isShowing and
 * dismiss act only on the most recent dialog.
 */
package com.qualalor.haolan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows one view at a time in a pop-up along the bottom of the screen, the full width of it.
 * Tapping outside or Back closes it.
 */
public class PopupContainer {

    private final Context context;
    private Dialog dialog;

    public PopupContainer(Context context) {
        this.context = context;
    }

    public void show(View view) {
        dismiss();
        // A view still inside a parent cannot become a dialog's content, so it is detached first;
        // this lets the same view be shown again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets only the view's own background show.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // The field keeps the closed dialog, so isShowing depends on the dialog's own state and
        // not on null.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
