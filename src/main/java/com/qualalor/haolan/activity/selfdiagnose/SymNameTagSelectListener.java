/*
 * Illness list handler: a click moves the item to the top, stores its key number and name as the
 * selection and scrolls there; long clicks do nothing.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

import model.IllnessItem;
import app.listing.ItemListAdapter;

import java.util.List;

class SymNameTagSelectListener implements ItemListAdapter.ItemActionListener {
   final List items;
   final SymNameItemActivity activity;

   SymNameTagSelectListener(SymNameItemActivity activity, List items) {
      this.activity = activity;
      this.items = items;
   }

   @Override
   public void onItemClick(View view, int position) {
      // Move the clicked item to the top and take it as the current selection
      this.activity.adapter.addItemAtTop(this.activity.adapter.removeItem(position));
      // The value is read from index 0 of the held list; a key number of 12 is stored as the
      // string "12".
      this.activity.keyNo = "" + ((IllnessItem)this.items.get(0)).getKEY_NO();
      this.activity.keyName = ((IllnessItem)this.items.get(0)).getName();
      this.activity.recyclerView.scrollToPosition(0);
      this.activity.adapter.refreshItem(1);
   }

   @Override
   public void onItemLongClick(View view, int position) {
   }
}
