/*
 * Shows a short toast of the message through the activity's context field. It returns early for
 * text that StringUtils.isEmpty reports as empty, so no blank toast appears.
 */
package com.qualalor.haolan.activity;

import android.widget.Toast;

import com.qualalor.haolan.chat.utils.StringUtils;

class ShowStringToast implements Runnable {

    final BaseActivity activity;
    final String message;

    ShowStringToast(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (StringUtils.isEmpty(message))
            return;
        Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
    }

}
