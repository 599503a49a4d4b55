/*
 * Opens the drug list for a tapped subcategory, taking its id and name from parallel nested lists
 * in the activity.
 */
package com.qualalor.haolan.activity.online;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.qualalor.haolan.util.ActivityStack;

import java.util.List;

class OnlinePharmaciesChildClickListener implements ExpandableListView.OnChildClickListener {
    final OnlinePharmaciesClassificationActivity activity;

    @Override
    public boolean onChildClick(ExpandableListView expandablelistview, View view, int i, int j, long l) {
        // productIds and productNames are indexed group first, then child, so both must hold the
        // same shape as the expandable list.
        String drugListId = (String) ((List) this.activity.productIds.get(i)).get(j);
        String drugListName = this.activity.productNames.get(i).get(j);
        Bundle bundle = new Bundle();
        bundle.putString("drugListId",drugListId);
        bundle.putString("drugListName",drugListName);
        // The current activity is pushed onto ActivityStack before the new screen starts.
        ActivityStack.addActivity(this.activity);
        this.activity.jumpNewActivity(DrugListActivity_.class,bundle);

        // Returning false reports the child click as not handled to ExpandableListView.
        return false;
    }

    OnlinePharmaciesChildClickListener(OnlinePharmaciesClassificationActivity onlinePharmaciesClassificationActivity) {
        this.activity = onlinePharmaciesClassificationActivity;
    }
}
