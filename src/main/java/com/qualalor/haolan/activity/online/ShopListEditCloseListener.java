/*
 * Closing the edit screen calls returnCartResult first and then finishes the activity.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class ShopListEditCloseListener implements View.OnClickListener {
    final ShopListEditActivity activity;

    ShopListEditCloseListener(ShopListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.returnCartResult();
        activity.finish();
    }
}
