/*
 * Shows a short toast of a string resource through the activity's context field; BaseActivity.tip
 * posts it to the main looper.
 */
package com.qualalor.haolan.activity;

import android.widget.Toast;

class ShowIntToast implements Runnable {

    final BaseActivity activity;
    final int resId;

    ShowIntToast(BaseActivity activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        Toast.makeText(activity.context, resId, Toast.LENGTH_SHORT).show();
    }

}
