/*
 * Click listener that calls the activity's pay with activity.commitButton as the argument, not
 * with the view that received the click.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class GoodsDetailPayClickListener
    implements View.OnClickListener
{

    final GoodsDetailActivity activity;

    GoodsDetailPayClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pay(activity.commitButton);
    }
}
