/*
 * Forwards a view click to the detail activity's onActionClick, passing the clicked view so the
 * handler can tell which control fired.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;

class DetailClickListener
    implements View.OnClickListener
{

    DetailClickListener(HealthInfoDetailActivity_ receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        receiver.onActionClick(view);
    }

    final HealthInfoDetailActivity_ receiver;

}
