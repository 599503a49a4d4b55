/*
 * Routes each click to the activity's onViewClicked, passing the clicked View and no other state
 * along.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class DrugDetailClickListener3 implements View.OnClickListener {
    final DrugDetailActivity_ activity;

    DrugDetailClickListener3(DrugDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClicked(view);
    }
}
