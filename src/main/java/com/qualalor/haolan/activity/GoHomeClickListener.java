/*
 * Button handler for the conflict dialog. It starts HomeActivity_ with the extra isXiaxian set to
 * "0", then finishes the activity that showed the dialog.
 */
package com.qualalor.haolan.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.qualalor.haolan.activity.home.HomeActivity_;

class GoHomeClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    GoHomeClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(activity, HomeActivity_.class);
        intent.putExtra("isXiaxian", "0");
        activity.startActivity(intent);
        activity.finish();
    }
}
