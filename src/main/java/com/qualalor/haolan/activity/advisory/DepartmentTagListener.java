package com.qualalor.haolan.activity.advisory;

import android.view.View;

import model.Department;

import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

/**
 * Keeps names and keyNos in step with the tags. Checking a tag adds its Department name and key;
 * unchecking removes one matching entry of each.
 */
class DepartmentTagListener implements TagsLayout.TagClickListener {
    final ChooseDepartmentActivity activity;

    DepartmentTagListener(ChooseDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagChecked(View view, int position) {
        if (((TagButton) view).isChecked()) {
            activity.names.add(((Department) view.getTag()).getName());
            activity.keyNos.add(((Department) view.getTag()).getKEY_NO());
        }
        else {
            activity.names.remove(((Department) view.getTag()).getName());
            activity.keyNos.remove(((Department) view.getTag()).getKEY_NO());
        }
    }
}
