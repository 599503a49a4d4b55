/*
 * Tag click handler for medicine search: records the clicked tag as the activity's selection and
 * opens MedDetailActivity_ with the tag's SearchItem fields.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;

import model.SearchItem;
import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

class SearchMedTagClickListener implements TagsLayout.OnTagCheckedListener {
   final SearchMedActivity activity;

   SearchMedTagClickListener(SearchMedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTagClick(View view, int position) {
      // The old tag is unchecked and the new one checked only when there is a previous selection;
      // clicking the same tag twice unchecks it and then rechecks it, so it stays checked.
      if(this.activity.selectedTag != null) {
         this.activity.selectedTag.setChecked(false);
         ((TagButton)view).setChecked(true);
      }

      this.activity.selectedTag = (TagButton)view;
      Intent intent = new Intent(this.activity, MedDetailActivity_.class);
      intent.putExtra("keyNo", ((SearchItem)view.getTag()).getKEY_NO());
      intent.putExtra("type", ((SearchItem)view.getTag()).getType());
      intent.putExtra("keyName", ((SearchItem)view.getTag()).getName());
      this.activity.startActivity(intent);
   }
}
