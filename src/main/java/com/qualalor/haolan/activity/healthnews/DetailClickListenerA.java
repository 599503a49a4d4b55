/*
 * Forwards each click it receives to the activity's onActionClick, passing the clicked view
 * unchanged.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;

class DetailClickListenerA
    implements android.view.View.OnClickListener
{

    final HealthInfoDetailActivity_ activity;

    DetailClickListenerA(HealthInfoDetailActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onActionClick(view);
    }
}
