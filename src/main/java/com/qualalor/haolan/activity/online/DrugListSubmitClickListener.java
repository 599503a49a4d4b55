/*
 * Sends every click to DrugListActivity_.handleClick with the clicked view, leaving the choice of
 * action to the activity.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class DrugListSubmitClickListener implements View.OnClickListener{
    final DrugListActivity_ activity;
    @Override
    public void onClick(View view) {
        this.activity.handleClick(view);
    }

    DrugListSubmitClickListener(DrugListActivity_ drugListActivity_) {
        this.activity = drugListActivity_;
        
    }
}
