/*
 * Click listener for a popup button that starts the Weibo share through the activity and then
 * dismisses the popup window it was built with.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.PopupWindow;

class DismissPopupAfterActionListener implements View.OnClickListener {

	private final DrugDetailActivity activity;
	
	private final PopupWindow popupWindow;

	DismissPopupAfterActionListener(final DrugDetailActivity drugDetailActivity,
			final PopupWindow window) {
		this.activity = drugDetailActivity;
		this.popupWindow = window;
	}

	@Override
	public void onClick(final View v) {
		activity.shareToWeibo();
		popupWindow.dismiss();
	}
}
