/*
 * Turns a long press on a news row into a call to the fragment's showTitleToast, using the item
 * the list's adapter returns for that position.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;
import android.widget.AdapterView;

import app.chat.model.InformationPageItem;

class ItemLongClickListener
    implements AdapterView.OnItemLongClickListener
{

    ItemLongClickListener(HealthNewsFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        receiver.showTitleToast((InformationPageItem) parent.getAdapter().getItem(position));
        // Returning true marks the long press as consumed, so no ordinary item click follows it.
        return true;
    }

    final HealthNewsFragment receiver;

}
