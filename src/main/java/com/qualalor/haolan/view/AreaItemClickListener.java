/*
 * Handles taps in an AreaPicker's second list by storing the tapped position as the picker's
 * secondSelection and, when a listener is set, reporting that item.
 */
package com.qualalor.haolan.view;

import android.view.View;

import com.qualalor.haolan.adapter.advisory.ChooseAdapter;
import response.PersonNode;

class AreaItemClickListener  implements ChooseAdapter.ItemSelectListener {
    final AreaPicker owner;

    AreaItemClickListener(AreaPicker area) {
        owner = area;
    }

    @Override
    public void onItemSelected(View listItem, int position) {
        owner.secondSelection = position;
        if (owner.selectListener != null) {//得到的是子列表
            PersonNode dictionary = owner.secondAdapter.getItem(position);
            // The item is reported as one string, with name and value joined by a comma:
            // "name,value".
            owner.selectListener.onSelect(dictionary.getName() + "," + dictionary.getValue());
        }
    }
}
