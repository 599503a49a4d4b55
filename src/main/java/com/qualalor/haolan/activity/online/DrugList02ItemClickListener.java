/*
 * Forwards a list row tap to DrugListActivity02_.handleItemClick with only the row position; the
 * adapter view, row view and row id are dropped.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.AdapterView;

class DrugList02ItemClickListener implements AdapterView.OnItemClickListener{
    final DrugListActivity02_ this$0;
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        this$0.handleItemClick(i);
    }

    DrugList02ItemClickListener(DrugListActivity02_ drugListActivity02_) {
        this.this$0 = drugListActivity02_;
    }
}
