/*
 * Key handler for a dialog that dismisses the dialog when the back key is pressed.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
		final ElectronicMedicalRecordActivity activity;

		DialogBackKeyListener(ElectronicMedicalRecordActivity activity) {
            this.activity=activity; }

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
            if(keyCode== KeyEvent.KEYCODE_BACK){
                dialog.dismiss();
            }
            // Returning true for every key, not only back, means no key event reaches the dialog's
            // default handling.
            return true;
        }

	}
