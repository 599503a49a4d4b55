/*
 * Keeps the activity's chosen symptom names and key numbers in step with the checked state of its
 * tag buttons.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

import model.SymptomTag;
import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

class SymptomTagCheckListener implements TagsLayout.OnTagCheckedListener {

    final SymptomCheckItemActivity activity;

    SymptomTagCheckListener(final SymptomCheckItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(final View view, final int pos) {

        // The checked state is read after the tap. A now-checked tag adds both its name and
        // KEY_NO, and an unchecked one removes both, so the two collections stay paired.
        if (((TagButton)view).isChecked()) {
            activity.symNames.add(((SymptomTag)view.getTag()).getName());
            activity.symKeyNos.add(((SymptomTag)view.getTag()).getKEY_NO());
        }
        else {
            activity.symNames.remove(((SymptomTag)view.getTag()).getName());
            activity.symKeyNos.remove(((SymptomTag)view.getTag()).getKEY_NO());
        }
    }

}
