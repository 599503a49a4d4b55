/*
 * Item click listener holding the team activity; its handler has an empty body, so tapping a row
 * takes no action.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;
import android.widget.AdapterView;

class MyTeamItemClickListener implements AdapterView.OnItemClickListener {
    final MyTeamActivity activity;

    MyTeamItemClickListener(MyTeamActivity myTeamActivity) {
        this.activity = myTeamActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    }
}
