/*
 * On click, starts ManageAddressActivity_ from the ChooseAddressActivity through an explicit
 * Intent with no extras; the clicked View itself is not used.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.view.View;

class OpenManageAddressListener implements View.OnClickListener {
    final ChooseAddressActivity activity;

    OpenManageAddressListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ManageAddressActivity_.class);
        this.activity.startActivity(intent);
    }
}
