package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

import model.SearchItem;
import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

import java.util.ArrayList;

/**
 * Keeps names and keyNos matched to the checked tags. A check appends to both lists and an uncheck
 * removes from both.
 */
class SymNameTagCheckListener implements TagsLayout.OnTagCheckedListener {
   final ArrayList names;
   final ArrayList keyNos;
   final SymNameItemActivity activity;

   SymNameTagCheckListener(SymNameItemActivity activity, ArrayList names, ArrayList keyNos) {
      this.activity = activity;
      this.names = names;
      this.keyNos = keyNos;
   }

   @Override
   public void onTagClick(View view, int position) {
      // The branch follows the button's checked state at the moment this callback runs.
      if(((TagButton)view).isChecked()) {
         this.names.add(((SearchItem)view.getTag()).getName());
         this.keyNos.add(((SearchItem)view.getTag()).getKEY_NO());
      } else {
         // remove(Object) drops only the first equal entry. Both lists must change together to
         // stay index-aligned.
         this.names.remove(((SearchItem)view.getTag()).getName());
         this.keyNos.remove(((SearchItem)view.getTag()).getKEY_NO());
      }

   }
}
