/*
 * Passes every click straight to the activity's onViewClicked; the clicked View is the only
 * information that method receives from here.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class DrugDetailClickListener implements View.OnClickListener {
    final DrugDetailActivity_ activity;

    DrugDetailClickListener(DrugDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClicked(view);
    }
}
