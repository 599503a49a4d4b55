package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

import model.SymptomItem;
import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

/**
 * Keeps the activity's selected symptom names and key numbers in step with the tag buttons.
 */
class SymptomTagCheckListener implements TagsLayout.TagClickListener {

    final SymptomCheckItemActivity activity;

    SymptomTagCheckListener(final SymptomCheckItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(final View view, final int pos) {

        // Every tag view must be a TagButton whose tag is a SymptomItem, or these casts throw.
        if (((TagButton)view).isChecked()) {
            // Name and key number are always added together, so the two collections stay paired.
            activity.symNames.add(((SymptomItem)view.getTag()).getName());
            activity.symKeyNos.add(((SymptomItem)view.getTag()).getKEY_NO());
        }
        else {
            // Removal also touches both collections, so a deselect undoes exactly one select.
            activity.symNames.remove(((SymptomItem)view.getTag()).getName());
            activity.symKeyNos.remove(((SymptomItem)view.getTag()).getKEY_NO());
        }
    }

}
