package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import response.PersonNode;

/**
 * Opens the illness detail screen for the row tapped in an adapter view whose items are PersonNode
 * objects.
 */
class SymptomIllItemClickListener implements AdapterView.OnItemClickListener {

    final SymptomCheckItemActivity activity;

    SymptomIllItemClickListener(final SymptomCheckItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int pos, final long id) {

        // The cast needs the item at this position to be a PersonNode; any other type throws
        // ClassCastException.
        final PersonNode result=(PersonNode)adapterView.getItemAtPosition(pos);

        final Intent intent=new Intent(activity, IllDetailActivity_.class);
        // getName goes into the keyNo extra and getValue into keyName, so the detail screen reads
        // them under those keys.
        final String keyNo=result.getName();
        final String keyName=result.getValue();

        intent.putExtra("keyNo",keyNo);
        intent.putExtra("keyName",keyName);
        activity.startActivity(intent);

    }

}
