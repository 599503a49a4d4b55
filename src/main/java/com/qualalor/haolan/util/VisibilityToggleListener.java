/*
 * Flips the target between VISIBLE and GONE on each click, with no callbacks;
 * ViewUtils.bindToggleClick installs it.
 */
package com.qualalor.haolan.util;

import android.view.View;
import android.view.View.OnClickListener;

final class VisibilityToggleListener implements OnClickListener {
	final View target;

	VisibilityToggleListener(View v) {
		target = v;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.toggleVisibility(target);
	}

}
