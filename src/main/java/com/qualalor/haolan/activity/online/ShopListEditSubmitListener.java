/*
 * On confirm, dismisses the dialog and passes every key of selectedItems to deleteItems as a
 * string array.
 */
package com.qualalor.haolan.activity.online;

import android.content.DialogInterface;

import java.util.Iterator;
import java.util.Map;

class ShopListEditSubmitListener implements DialogInterface.OnClickListener {
    final ShopListEditActivity activity;

    ShopListEditSubmitListener(ShopListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        String keys[] = new String[activity.selectedItems.size()];
        String key;
        int index = 0;
        // The update clause stores each key after the loop body reads it, so keys follow the map's
        // iteration order; an empty map gives an empty array.
        for (Iterator iterator = activity.selectedItems.entrySet().iterator(); iterator.hasNext(); keys[index++] = key) {
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            key = (String) entry.getKey();
        }

        activity.deleteItems(keys);
    }
}
