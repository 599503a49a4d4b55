/*
 * Handles the confirm click of the age picker: reads the chosen age, returns it to the calling
 * screen as the "age" extra with result code 99, then closes.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.view.AgeHorizontalSelectView;

class AgeSelectConfirmListener implements View.OnClickListener {
	final AgeHorizontalSelectView ageView;
	final SelectedAgeActivity activity;

	AgeSelectConfirmListener(SelectedAgeActivity activity,
			AgeHorizontalSelectView ageView) {
		this.activity = activity;
		this.ageView = ageView;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, SymptomBodyPartReviewActivity.class);
		intent.putExtra("age", this.ageView.getAge());
		// The result is set before finish so that it travels back when the activity closes.
		this.activity.setResult(99, intent);
		this.activity.finish();
	}
}
