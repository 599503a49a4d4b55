/*
 * Forwards each click to DrugListActivity02_.onViewClicked, passing the clicked View as the only
 * information about which control fired.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;

class DrugListActivity02ClickListener implements View.OnClickListener {
    final DrugListActivity02_ activity;

    DrugListActivity02ClickListener(DrugListActivity02_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClicked(view);
    }
}
