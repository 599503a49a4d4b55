/*
 * List row click handler for medicine search: takes the SearchItem at the clicked position and
 * opens MedDetailActivity_ with its key number, type and name as extras.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.SearchItem;

class SearchMedItemClickListener implements AdapterView.OnItemClickListener {
   final SearchMedActivity activity;

   SearchMedItemClickListener(SearchMedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The cast throws ClassCastException if the adapter holds anything but SearchItem.
      SearchItem item = (SearchItem)parent.getItemAtPosition(position);
      Intent intent = new Intent(this.activity, MedDetailActivity_.class);
      intent.putExtra("keyNo", item.getKEY_NO());
      intent.putExtra("type", item.getType());
      intent.putExtra("keyName", item.getName());
      this.activity.startActivity(intent);
   }
}
