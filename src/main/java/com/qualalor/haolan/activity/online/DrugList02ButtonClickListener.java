/*
 * Sends every click on the view it is set on to DrugListActivity02_.handleClick, passing the
 * clicked view through unchanged.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class DrugList02ButtonClickListener implements View.OnClickListener{
    final DrugListActivity02_ this$0;
    @Override
    public void onClick(View p1) {
        this$0.handleClick(p1);
    }

    DrugList02ButtonClickListener(DrugListActivity02_ drugListActivity02_) {
        this.this$0 = drugListActivity02_;
        
    }
}
