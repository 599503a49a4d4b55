package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import app.chat.model.KeyName;

/**
 * Opens the medicine detail screen for a tapped row and marks the request as type 2.
 */
class TreatmentTypeTwoItemClickListener implements AdapterView.OnItemClickListener {

    final TreatmentDescriptionActivity activity;

    final List list;

    TreatmentTypeTwoItemClickListener(final TreatmentDescriptionActivity activity, final List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int index, final long longKey) {

        // configType is written on the activity and keeps the value "2" after this click. The type
        // extra repeats it.
        activity.configType = "2";
        final Intent intent = new Intent(activity, MedDetailActivity_.class);
        intent.putExtra("type", activity.configType);
        // The index points into the list captured at construction rather than the adapter, so both
        // must line up row for row, and each item must be a KeyName.
        intent.putExtra("keyNo", ((KeyName)list.get(index)).getKEY_NO());
        intent.putExtra("keyName", ((KeyName)list.get(index)).getNAME());
        activity.startActivity(intent);
    }

}
