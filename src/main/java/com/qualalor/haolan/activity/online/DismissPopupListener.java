/*
 * Click listener that only dismisses the popup window it was given on any click; it changes no
 * activity state and starts no share or selection.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupListener implements View.OnClickListener {

	private final DrugDetailActivity activity;
	
	private final PopupWindow popupWindow;

	DismissPopupListener(final DrugDetailActivity drugDetailActivity, final PopupWindow window) {
		this.activity = drugDetailActivity;
		this.popupWindow = window;
	}

	@Override
	public void onClick(final View v) {
		popupWindow.dismiss();
	}
}
