/*
 * Switches the detail screen from viewing to editing. It unlocks the fields, sets isAddMode, and
 * turns the title bar's right text into a save button that submits an update through
 * RecordSaveConfirmListener.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;
import android.widget.TextView;

import com.qualalor.haolan.R;

class RecordEditClickListener implements View.OnClickListener {
	final ElectronicMedicalRecordDetailActivity activity;

	RecordEditClickListener(ElectronicMedicalRecordDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.enableEditing();
		activity.isAddMode = true;

		TextView back = (TextView) activity.findViewById(R.id.ll_title).findViewById(R.id.tx_title_right);
		back.setText("保存");
		back.setOnClickListener(new RecordSaveConfirmListener(this));
	}
}
