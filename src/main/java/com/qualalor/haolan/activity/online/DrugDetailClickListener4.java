/*
 * Each click is forwarded unchanged to onViewClicked on the activity, which receives only the View
 * that was clicked.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class DrugDetailClickListener4 implements View.OnClickListener {
    final DrugDetailActivity_ activity;

    DrugDetailClickListener4(DrugDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClicked(view);
    }
}
