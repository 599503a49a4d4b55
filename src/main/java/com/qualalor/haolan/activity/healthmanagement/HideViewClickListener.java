/*
 * Click handler that hides the activity's tipView by setting it GONE, so it also stops taking
 * layout space.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
		final ElectronicMedicalRecordActivity activity;

		HideViewClickListener(ElectronicMedicalRecordActivity activity) { this.activity=activity; }

		@Override
		public void onClick(View view) {
			activity.tipView.setVisibility(View.GONE);
		}
	}
