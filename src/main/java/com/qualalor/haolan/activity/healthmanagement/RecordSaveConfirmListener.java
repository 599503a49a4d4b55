/*
 * Save handler installed by RecordEditClickListener. It reaches the detail activity through that
 * parent listener, shows a loading dialog and submits the edited form in MODE_UPDATE.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;

class RecordSaveConfirmListener implements View.OnClickListener {
	final RecordEditClickListener parent;

	RecordSaveConfirmListener(RecordEditClickListener parent) {
		this.parent=parent;
	}

	@Override
	public void onClick(View v) {
		LoadingDialog.show(parent.activity.context, R.string.electronic_medical_record_save, true);
	    parent.activity.submitRecord(ElectronicMedicalRecordDetailActivity.MODE_UPDATE);
	}
}
