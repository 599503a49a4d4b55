/*
 * Turns a tap in ViewRight's list into a callback by looking up the tapped item in the owner's
 * adapter and sending "name,value" to the owner's listener.
 */
package com.qualalor.haolan.view;

import android.view.View;

import com.qualalor.haolan.adapter.advisory.ChooseAdapter;
import response.PersonNode;

class SortOptionClickListener implements ChooseAdapter.ItemSelectListener {
    final ViewRight owner;

    SortOptionClickListener(ViewRight view) {
        owner = view;
    }
    @Override
    public void onItemSelected(View listItem, int position) {
        PersonNode dictionary = owner.adapter.getItem(position);
        // The listener is called without a null check, so setOnSelectListener has to run before
        // any tap arrives.
        owner.listener.onSelect(dictionary.getName() + "," + dictionary.getValue());
    }
}
