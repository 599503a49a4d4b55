package com.qualalor.haolan.activity.login;

import android.graphics.Rect;
import android.os.Message;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.qualalor.haolan.common.Logger;

/**
 * On every layout pass, estimates the keyboard height and sends MSG_SHRINK when the keyboard is
 * shown or MSG_GROW when it is hidden. It also records the header height once.
 */
class ForgetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ForgetActivity activity;
	
	ForgetLayoutListener(ForgetActivity activity){
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		activity.rootLayout.getWindowVisibleDisplayFrame(r);

		int screenHeight = activity.rootLayout.getRootView().getHeight();

		// r.bottom is the position above soft keypad or device button.
		// if keypad is shown, the r.bottom is smaller than that before.
		int keypadHeight = screenHeight - r.bottom;

		Log.d("Keyboard Size", "Size: " + keypadHeight);

		// Fires on every layout, not only on changes, so the same message can be sent many times.
		if (keypadHeight > 100) {
			// keyboard is opened
			
				Message msg2 = new Message();
				msg2.what = ForgetActivity.ResizeHandler.MSG_SHRINK;
				activity.resizeHandler.sendMessage(msg2);
			Log.i("getViewTreeObserver", "软键盘弹出");
		} else {
			// keyboard is closed
			Message msg1 = new Message();
			msg1.what = ForgetActivity.ResizeHandler.MSG_GROW;
			activity.resizeHandler.sendMessage(msg1);
			Log.i("getViewTreeObserver", "软键盘收起");
		}

		// If the header still measures 0, maxHeight stays 0 and the capture is retried next pass.
		// For example, 400 gives a minHeight of 200.
		if (activity.maxHeight == 0) {
			activity.maxHeight = activity.headerImage.getHeight();
			activity.minHeight = activity.maxHeight / 2;
		}
		Logger.debug("normalHeight:" + activity.maxHeight + "   minHeight:"+activity.minHeight);
	}
	
}
