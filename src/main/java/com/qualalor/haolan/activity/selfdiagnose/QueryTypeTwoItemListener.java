/*
 * Opens MedDetailActivity_ for the tapped entry with type "2". It sends that entry's KEY_NO and
 * NAME as extras.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.chat.model.KeyName;

import java.util.List;

class QueryTypeTwoItemListener implements AdapterView.OnItemClickListener {
    final QueryPreDescriptionActivity activity;
    final List keyNames;

    QueryTypeTwoItemListener(QueryPreDescriptionActivity activity1, List list) {
        activity = activity1;
        keyNames = list;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Storing "2" on the activity first means the extra below and any later use of
        // activity.type agree on this value.
        activity.type = "2";
        Intent intent = new Intent(activity,
                MedDetailActivity_.class);
        intent.putExtra("type", activity.type);
        // The list must line up with the adapter rows and contain KeyName elements, because
        // position i indexes it directly.
        intent.putExtra("keyNo", ((KeyName) keyNames.get(i)).getKEY_NO());
        intent.putExtra("keyName", ((KeyName) keyNames.get(i)).getNAME());
        activity.startActivity(intent);
    }
}
