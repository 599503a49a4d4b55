/*
 * Flips the camera flashlight through the shared CaptureManager instance whenever the bound
 * compound button changes state.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.widget.CompoundButton;

import camera.CaptureManager;

class CaptureTorchToggleListener implements CompoundButton.OnCheckedChangeListener {
		final MipcaActivityCapture capture;
		CaptureTorchToggleListener(MipcaActivityCapture capture) {
			this.capture=capture;
	}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Both branches make the same call, so every change of checked state flips the
			// flashlight once.
			if(isChecked) CaptureManager.get().switchFlashLight();
			else CaptureManager.get().switchFlashLight();
		}
	}
