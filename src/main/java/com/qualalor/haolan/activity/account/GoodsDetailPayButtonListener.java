/*
 * Click listener that starts payment by calling the activity's pay with its commitButton,
 * whichever view was actually clicked.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class GoodsDetailPayButtonListener
    implements View.OnClickListener
{

    final GoodsDetailActivity activity;

    GoodsDetailPayButtonListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pay(activity.commitButton);
    }
}
