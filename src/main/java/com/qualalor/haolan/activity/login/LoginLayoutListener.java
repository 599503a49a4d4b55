package com.qualalor.haolan.activity.login;

import android.graphics.Rect;
import android.os.Message;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.qualalor.haolan.common.Logger;

/**
 * Sends MSG_SHRINK to layoutHandler when the keyboard is shown and MSG_EXPAND when it is hidden.
 */
class LoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LoginActivity activity;
	
	LoginLayoutListener(LoginActivity activity){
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

		// Runs on every layout pass, so the same message can repeat.
		if (keypadHeight > 100) {
			// keyboard is opened
			
				Message msg2 = new Message();
				msg2.what = LoginActivity.MSG_SHRINK;
				activity.layoutHandler.sendMessage(msg2);
			Log.i("getViewTreeObserver", "软键盘弹出");
		} else {
			// keyboard is closed
			Message msg1 = new Message();
			msg1.what = LoginActivity.MSG_EXPAND;
			activity.layoutHandler.sendMessage(msg1);
			Log.i("getViewTreeObserver", "软键盘收起");
		}

		// Captured once, when the header first measures non-zero. minHeaderHeight is half, so
		// 400 gives 200.
		if (activity.maxHeaderHeight == 0) {
			activity.maxHeaderHeight = activity.headerImage.getHeight();
			activity.minHeaderHeight = activity.maxHeaderHeight / 2;
		}
		Logger.debug("normalHeight:" + activity.maxHeaderHeight + "   minHeight:"+activity.minHeaderHeight);
	}

}
