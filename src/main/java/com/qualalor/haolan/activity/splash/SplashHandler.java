/*
 * On message code 1000 from SplashActivity, opens Guidepage and finishes the splash screen.
 * Messages with any other code go straight to the base Handler.
 */
package com.qualalor.haolan.activity.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {	// 跳转引导页
	final SplashActivity activity;
	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			Intent intent = new Intent();
			intent.setClass(activity, Guidepage.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
