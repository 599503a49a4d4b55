package com.qualalor.haolan.activity.healthmanagement;

import android.os.Handler;
import android.os.Message;

/**
 * onPeriodClick sends message 0 here; it opens the managed date picker dialog (id 1).
 */
class DateDialogHandler extends Handler {

    final HealthFamilyAddActivity activity;

    DateDialogHandler(HealthFamilyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.showDialog(1);
        }
    }

}
