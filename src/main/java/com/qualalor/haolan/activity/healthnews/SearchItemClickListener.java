/*
 * Maps a click on a search result row to the search activity's onNewsItemClick. It fetches the
 * row's InformationPageItem from the list adapter by position, so other item types would fail the
 * cast.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;
import android.widget.AdapterView;

import app.chat.model.InformationPageItem;

class SearchItemClickListener
    implements AdapterView.OnItemClickListener
{

    SearchItemClickListener(HealthNewsSearchActivity_ receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        receiver.onNewsItemClick(((InformationPageItem) parent.getAdapter().getItem(position)));
    }

    final HealthNewsSearchActivity_ receiver;

}
