/*
 * Tag click handler for TagsActivity. It toasts the position, the TagButton's checked state and
 * the SymDetailBean held in the view's tag; any other view or tag type makes the casts throw.
 */
package com.qualalor.haolan.activity;

import android.view.View;
import android.widget.Toast;

import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

import model.SymDetailBean;

class TagClickListener implements TagsLayout.OnTagCheckedListener {
    final TagsActivity activity;

    TagClickListener(TagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(View v, int position) {
        Toast.makeText(activity, "position:" + position + " isChecked" + ((TagButton) v).isChecked() + " SymDetailBean" + ((SymDetailBean) v.getTag()).toString(), Toast.LENGTH_SHORT).show();
    }
}
