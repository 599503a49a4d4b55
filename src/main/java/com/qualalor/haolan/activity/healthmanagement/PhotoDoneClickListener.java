/*
 * Finish handler for the photo grid that reuses the activity's stored intent to open the record
 * detail screen.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

class PhotoDoneClickListener implements View.OnClickListener {
		final ShowAllPhoto activity;

		PhotoDoneClickListener(ShowAllPhoto activity) { this.activity=activity; }

		@Override
		public void onClick(View v) {
			// Made unclickable first so a second tap cannot start the detail screen twice.
			activity.finishButton.setClickable(false);
			activity.intent.setClass(activity.context, ElectronicMedicalRecordDetailActivity_.class);
			activity.startActivity(activity.intent);
			activity.finish();
		}
	}
