/*
 * Forwards a click on a search screen view to onTitleBarClick, which receives the view so it can
 * tell which button fired.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;

class SearchButtonClickListener
    implements View.OnClickListener
{

    SearchButtonClickListener(HealthNewsSearchActivity_ receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        receiver.onTitleBarClick(view);
    }

    final HealthNewsSearchActivity_ receiver;

}
