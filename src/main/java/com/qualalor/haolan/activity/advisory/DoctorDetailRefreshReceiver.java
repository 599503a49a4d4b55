/*
 * Broadcast receiver that, on the "RefreshEvakuate" action, rewinds the activity's evaluation
 * paging to page 1 and reloads the list for the current doctorId.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DoctorDetailRefreshReceiver extends BroadcastReceiver {
    final DoctorDetailActivity activity;

    DoctorDetailRefreshReceiver(DoctorDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if (intent.getAction().equals("RefreshEvakuate")) {
            activity.pageNo = 1;
            activity.loadEvaluateList(activity.doctorId);
        }
    }
}
