/*
 * Performs one step of shrinking the header: it sets the header height, relays out the header
 * image, then sends MSG_SHRINK so the activity's handler can react to the step.
 */
package com.qualalor.haolan.activity.login;

import android.os.Message;

class LayoutHeightRunnable implements Runnable {
    final LoginActivity.LayoutHandler handler;

    final int targetHeight;

    LayoutHeightRunnable(LoginActivity.LayoutHandler layoutHandler, int i) {
        handler = layoutHandler;
        targetHeight = i;
    }

    @Override
    public void run() {
        // Worked example: with targetHeight 300 and resizeSpeed 20, the header height becomes 280.
        handler.activity.headerLayoutParams.height = targetHeight - handler.activity.resizeSpeed;
        handler.activity.headerImage.requestLayout();
        Message m = new Message();
        m.what = LoginActivity.MSG_SHRINK;
        handler.activity.layoutHandler.sendMessage(m);
    }
}
