/*
 * Save handler for a new record: it briefly disables the tapped view through InputUtils, shows a
 * loading dialog with the save text, then submits the form to the activity in MODE_INSERT.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.widget.LoadingDialog;

class RecordSaveClickListener implements View.OnClickListener {
	final ElectronicMedicalRecordDetailActivity activity;

	RecordSaveClickListener(ElectronicMedicalRecordDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		InputUtils.disableViewBriefly(v);
		LoadingDialog.show(activity.context, R.string.electronic_medical_record_save, false);
		activity.submitRecord(ElectronicMedicalRecordDetailActivity.MODE_INSERT);
	}
}
