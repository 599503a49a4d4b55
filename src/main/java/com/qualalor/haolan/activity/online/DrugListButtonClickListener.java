/*
 * Routes every click to DrugListActivity_.handleClick with the clicked view, so the activity's
 * single click method decides what happens.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class DrugListButtonClickListener implements View.OnClickListener{
    final DrugListActivity_ this$0;
    @Override
    public void onClick(View view) {
        this$0.handleClick(view);
    }

    DrugListButtonClickListener(DrugListActivity_ drugListActivity_) {
        this.this$0 = drugListActivity_;
        
    }
}
