/*
 * Opens QueryPreDescriptionActivity_ for the tapped prescription. It sends that entry's KEY_NO and
 * NAME as "keyNo" and "keyName", plus the activity's type.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.chat.model.KeyName;

import java.util.List;

class PrescriptionItemClickListener implements AdapterView.OnItemClickListener {
    final PrescriptionActivity activity;
    /**
     * The list must line up with the adapter rows, because position i indexes it directly. Every
     * element must be a KeyName.
     */
    final List keyNames;

    PrescriptionItemClickListener(PrescriptionActivity activity1, List list) {
        activity = activity1;
        keyNames = list;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity,
                QueryPreDescriptionActivity_.class);
        intent.putExtra("keyNo", ((KeyName) keyNames.get(i)).getKEY_NO());
        intent.putExtra("keyName", ((KeyName) keyNames.get(i)).getNAME());
        // The type is read when the row is clicked, so whatever value activity.type holds at that
        // moment is sent.
        intent.putExtra("type", activity.type);
        activity.startActivity(intent);
    }
}
