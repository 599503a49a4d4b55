/*
 * Passes a click from a search screen view to the activity's onTitleBarClick with the clicked
 * view; this is the same handler SearchButtonClickListener calls.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;

class SearchClickListener
    implements View.OnClickListener
{

    SearchClickListener(HealthNewsSearchActivity_ receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        receiver.onTitleBarClick(view);
    }

    final HealthNewsSearchActivity_ receiver;

}
