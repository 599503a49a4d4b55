/*
 * Opens the record at the tapped list position through the activity's openRecord; only the
 * position argument is used.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final ElectronicMedicalRecordActivity_ activity;

	RecordItemClickListener(ElectronicMedicalRecordActivity_ activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openRecord(position);
	}
}
