/*
 * Click handler that shows the integral selection icon, hides the money icon and sets the
 * activity's currency to "2", which a later confirmed order reads.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class DoctorDetailShowPhoneTabListener implements View.OnClickListener {
    final DoctorDetailActivity activity;

    DoctorDetailShowPhoneTabListener(DoctorDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.moneySelectIcon.setVisibility(View.GONE);
        activity.integralSelectIcon.setVisibility(View.VISIBLE);
        activity.currency = "2";
    }
}
