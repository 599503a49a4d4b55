package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import app.chat.model.KeyName;

/**
 * Opens the medicine detail screen for a tapped row and marks the request as type 1.
 */
class TreatmentTypeOneItemClickListener implements AdapterView.OnItemClickListener {

    final TreatmentDescriptionActivity activity;
    final List list;

    TreatmentTypeOneItemClickListener(final TreatmentDescriptionActivity activity, final List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int index, final long longKey) {

        // configType is set on the activity itself and stays "1" after the click. The same value
        // goes into the type extra.
        activity.configType = "1";
        final Intent intent = new Intent(activity, MedDetailActivity_.class);
        intent.putExtra("type", activity.configType);
        // The row index is looked up in the list given at construction, not in the adapter, so
        // that list must match the adapter's order and hold KeyName items.
        intent.putExtra("keyNo", ((KeyName)list.get(index)).getKEY_NO());
        intent.putExtra("keyName", ((KeyName)list.get(index)).getNAME());
        activity.startActivity(intent);

    }

}
