/*
 * Returns to the pharmacy home screen: starts OnlinePharmacyActivity_, finishes the result screen,
 * then calls ActivityStack.clearAll.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.util.ActivityStack;

class PayResultHomeClickListener implements View.OnClickListener {

    final PayResultActivity activity;

    PayResultHomeClickListener(final PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, OnlinePharmacyActivity_.class);
        this.activity.startActivity(intent);
        this.activity.finish();
        // Clearing runs last, after the new screen has been requested and this one finished.
        ActivityStack.clearAll();
    }
}
