/*
 * Click handler that finishes the held MipcaActivityCapture, closing that screen when the bound
 * view is tapped.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;

class CaptureCloseClickListener implements View.OnClickListener {
		final MipcaActivityCapture capture;
		CaptureCloseClickListener(MipcaActivityCapture capture) {
			this.capture=capture;
		}
		@Override
        public void onClick(View v) {
            capture.finish();
        }
	}
