/*
 * Dialog button handler whose onClick is empty, so a press runs no code of this class.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
		final ElectronicMedicalRecordActivity activity;

		NoOpDialogClickListener(ElectronicMedicalRecordActivity activity) { this.activity=activity; }

		@Override
		public void onClick(DialogInterface dialog, int which) {}
	}
