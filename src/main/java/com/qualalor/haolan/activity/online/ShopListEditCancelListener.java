/*
 * Dialog button handler that only dismisses the dialog; it does nothing with the stored activity.
 */
package com.qualalor.haolan.activity.online;

import android.content.DialogInterface;

class ShopListEditCancelListener implements DialogInterface.OnClickListener {
    final ShopListEditActivity activity;

    ShopListEditCancelListener(ShopListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
