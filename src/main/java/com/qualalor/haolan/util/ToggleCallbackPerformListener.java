/*
 * Installed by ViewUtils.triggerToggleCallback, which clicks the trigger right after binding, so
 * the callbacks first fire at once. Each click reports the target's current visibility to
 * onBeforeToggle, flips it, then reports the new visibility to onAfterToggle.
 */
package com.qualalor.haolan.util;

import android.view.View;
import android.view.View.OnClickListener;

import com.qualalor.haolan.util.ViewUtils.ToggleListener;

final class ToggleCallbackPerformListener implements OnClickListener {
	final View target;
	final ToggleListener callback;
	final View triggerView;

	ToggleCallbackPerformListener(View v, ToggleListener cb, View trigger) {
		target = v;
		callback = cb;
		triggerView = trigger;
	}

	@Override
	public void onClick(View v) {
		if (target.getVisibility() == View.VISIBLE) {
			callback.onBeforeToggle(triggerView, target, true);
		} else {
			callback.onBeforeToggle(triggerView, target, false);
		}
		callback.onAfterToggle(triggerView, target,
				ViewUtils.toggleVisibility(target));
	}
}
