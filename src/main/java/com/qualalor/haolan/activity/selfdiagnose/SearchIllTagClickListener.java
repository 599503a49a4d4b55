/*
 * Handles a tag tap on the illness search screen. It records the tapped TagButton as the
 * activity's selectedTag and opens IllDetailActivity_. The extras come from the SearchItem stored
 * as the view's tag.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;

import model.SearchItem;

import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

class SearchIllTagClickListener implements TagsLayout.OnTagCheckedListener {
    final SearchIllActivity activity;

    SearchIllTagClickListener(SearchIllActivity searchIllActivity) {

        activity = searchIllActivity;
    }

    @Override
    public void onTagClick(View view, int i) {
        // Unchecking the previous tag and checking the new one happen only when a tag was already
        // selected. On the first tap this method makes no setChecked call.
        if (activity.selectedTag != null) {
            activity.selectedTag.setChecked(false);
            ((TagButton) view).setChecked(true);
        }
        // The tapped view must be a TagButton. It becomes the selection that the next tap will
        // uncheck.
        activity.selectedTag = (TagButton) view;
        Intent intent = new Intent(activity,
                IllDetailActivity_.class);
        // The view's tag must be a SearchItem; its key, type and name go to the detail screen.
        intent.putExtra("keyNo", ((SearchItem) view.getTag()).getKEY_NO());
        intent.putExtra("type", ((SearchItem) view.getTag()).getType());
        intent.putExtra("keyName", ((SearchItem) view.getTag()).getName());
        activity.startActivity(intent);
    }
}
