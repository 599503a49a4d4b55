/*
 * Tag toggle handler that keeps two parallel lists, names and key numbers, in step with the
 * checked tags, adding to both on check and removing from both on uncheck.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

import model.SymptomTag;
import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

import java.util.ArrayList;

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
      if(((TagButton)view).isChecked()) {
         // add does not check for duplicates, so a tag reported as checked twice appears twice.
         this.names.add(((SymptomTag)view.getTag()).getName());
         this.keyNos.add(((SymptomTag)view.getTag()).getKEY_NO());
      } else {
         this.names.remove(((SymptomTag)view.getTag()).getName());
         this.keyNos.remove(((SymptomTag)view.getTag()).getKEY_NO());
      }

   }
}
