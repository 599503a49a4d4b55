/*
 * Keeps the chooser's selected department names and key numbers in step with tag taps: a checked
 * tag adds both of its values to the activity's lists, an unchecked tag removes both.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

import app.chat.model.DepartmentTag;

import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

class DepartmentTagListener implements TagsLayout.OnTagCheckedListener {
    final ChooseDepartmentActivity activity;

    DepartmentTagListener(ChooseDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(View view, int position) {
        // The clicked view must be a TagButton whose tag is a DepartmentTag, or these casts throw
        // ClassCastException.
        if (((TagButton) view).isChecked()) {
            activity.names.add(((DepartmentTag) view.getTag()).getName());
            activity.keyNos.add(((DepartmentTag) view.getTag()).getKEY_NO());
        }
        else {
            // Name and key number are removed as a pair, so the two collections change together.
            activity.names.remove(((DepartmentTag) view.getTag()).getName());
            activity.keyNos.remove(((DepartmentTag) view.getTag()).getKEY_NO());
        }
    }
}
