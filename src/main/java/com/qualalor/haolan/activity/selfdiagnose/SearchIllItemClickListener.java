/*
 * Opens IllDetailActivity_ for the tapped search result. It sends the item's KEY_NO, type and name
 * as "keyNo", "type" and "keyName".
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.SearchItem;

class SearchIllItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchIllActivity activity;

    SearchIllItemClickListener(SearchIllActivity searchIllActivity) {

        activity = searchIllActivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The adapter's item at the tapped position must be a SearchItem, and all three extras
        // come from it rather than from the row view.
        SearchItem illItem = (SearchItem) adapterview
                .getItemAtPosition(i);
        Intent intent = new Intent(activity,
                IllDetailActivity_.class);
        intent.putExtra("keyNo", illItem.getKEY_NO());
        intent.putExtra("type", illItem.getType());
        intent.putExtra("keyName", illItem.getName());
        activity.startActivity(intent);
    }
}
