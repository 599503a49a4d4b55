/*
 * Turns a row click in the news list into a call to the fragment's openDetail. It looks up the
 * clicked item through the list's adapter, which must return InformationPageItem objects for the
 * cast to hold.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;
import android.widget.AdapterView;

import app.chat.model.InformationPageItem;

class ItemClickListener
    implements AdapterView.OnItemClickListener
{

    ItemClickListener(HealthNewsFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        receiver.openDetail(((InformationPageItem) parent.getAdapter().getItem(position)));
    }

    final HealthNewsFragment receiver;

}
