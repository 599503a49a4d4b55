/*
 * Click listener whose onClick returns at once; the activity reference it holds is never read, so
 * a view given it takes taps with no effect.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class GoodsDetailNoOpClickListener
    implements View.OnClickListener
{

    final GoodsDetailActivity activity;

    GoodsDetailNoOpClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        return;
    }
}
