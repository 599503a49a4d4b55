/*
 * Sends clicks on the view it is attached to ManageAddressActivity_.onCreateNewClick, passing the
 * clicked view through unchanged.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class ManageAddressButtonClickListener implements View.OnClickListener{
    final ManageAddressActivity_ activity;
    @Override
    public void onClick(View view) {
        this.activity.onCreateNewClick(view);
    }

    ManageAddressButtonClickListener(ManageAddressActivity_ manageAddressActivity_) {
        this.activity = manageAddressActivity_;
        
    }
}
