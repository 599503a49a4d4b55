/*
 * Mirror of the integral choice: shows the money selection icon, hides the integral icon and sets
 * the activity's currency to "1" for the next confirmed order.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class DoctorDetailShowTextTabListener implements View.OnClickListener {
    final DoctorDetailActivity activity;

    DoctorDetailShowTextTabListener(DoctorDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.moneySelectIcon.setVisibility(View.VISIBLE);
        activity.integralSelectIcon.setVisibility(View.GONE);
        activity.currency = "1";
    }
}
