/*
 * On click, starts OnlinePharmacyActivity_ from the held DrugListActivity02 using an explicit
 * Intent without extras or flags; which View was clicked does not matter.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.view.View;

class OpenOnlinePharmacyListener implements View.OnClickListener {
    final DrugListActivity02 activity;

    OpenOnlinePharmacyListener(DrugListActivity02 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, OnlinePharmacyActivity_.class);
        this.activity.startActivity(intent);
    }
}
