/*
 * Tag click handler for symptom search: marks the clicked tag as the activity's selection and
 * opens SearchSymDetailActivity_ with the tag's SearchItem key number and name.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;

import model.SearchItem;
import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

class SearchSymTagClickListener implements TagsLayout.OnTagCheckedListener {
   final SearchSymActivity activity;

   SearchSymTagClickListener(SearchSymActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTagClick(View view, int position) {
      // With no earlier selection, the clicked tag's checked state is left untouched; otherwise
      // the old tag is unchecked first.
      if(this.activity.selectedTag != null) {
         this.activity.selectedTag.setChecked(false);
         ((TagButton)view).setChecked(true);
      }

      this.activity.selectedTag = (TagButton)view;
      Intent intent = new Intent(this.activity, SearchSymDetailActivity_.class);
      intent.putExtra("keyNo", ((SearchItem)view.getTag()).getKEY_NO());
      intent.putExtra("keyName", ((SearchItem)view.getTag()).getName());
      this.activity.startActivity(intent);
   }
}
