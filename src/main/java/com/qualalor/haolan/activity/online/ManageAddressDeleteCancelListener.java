/*
 * Handles the negative button of the delete dialog built by ManageAddressSwipeItemListener by only
 * dismissing the dialog, so the address list stays untouched.
 */
package com.qualalor.haolan.activity.online;

import android.content.DialogInterface;

class ManageAddressDeleteCancelListener implements DialogInterface.OnClickListener {
    final ManageAddressSwipeItemListener owner;
    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();

    }

    ManageAddressDeleteCancelListener(ManageAddressSwipeItemListener manageAddressSwipeItemListener) {
        this.owner = manageAddressSwipeItemListener;
    }
}
