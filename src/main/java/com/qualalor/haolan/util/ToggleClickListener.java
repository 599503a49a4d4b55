/*
 * Flips the target view between VISIBLE and GONE on each click; ViewUtils.triggerToggleClick
 * installs it and clicks once.
 */
package com.qualalor.haolan.util;

import android.view.View;
import android.view.View.OnClickListener;

final class ToggleClickListener implements OnClickListener {
	final View target;

	ToggleClickListener(View v) {
		target = v;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.toggleVisibility(target);
	}
}
