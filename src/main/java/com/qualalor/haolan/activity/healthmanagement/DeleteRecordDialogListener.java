/*
 * Dialog button handler that deletes the record at a position fixed when the handler is built.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.content.DialogInterface;

import model.MedicalRecord;

class DeleteRecordDialogListener implements DialogInterface.OnClickListener {
		final ElectronicMedicalRecordActivity activity;
		final int position;

        DeleteRecordDialogListener(ElectronicMedicalRecordActivity activity,int position) {
			this.activity=activity;
			this.position=position;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The id is read from the activity's records list at press time, so that list must
			// still hold the intended record at this position.
			String id = ((MedicalRecord) activity.records.get(position)).getId();
			activity.deleteRecord(id, position);
		}
	}
