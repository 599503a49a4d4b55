/*
 * Row click handler for the symptom search list: opens SearchSymDetailActivity_ for the SearchItem
 * at the clicked position, passing only its key number and name, with no type extra.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.SearchItem;

class SearchSymItemClickListener implements AdapterView.OnItemClickListener {
   final SearchSymActivity activity;

   SearchSymItemClickListener(SearchSymActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The adapter must supply SearchItem objects, or this cast throws.
      SearchItem item = (SearchItem)parent.getItemAtPosition(position);
      String keyNo = item.getKEY_NO();
      Intent intent = new Intent();
      intent.setClass(this.activity, SearchSymDetailActivity_.class);
      intent.putExtra("keyNo", keyNo);
      intent.putExtra("keyName", item.getName());
      this.activity.startActivity(intent);
   }
}
