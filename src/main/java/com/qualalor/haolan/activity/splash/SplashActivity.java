/*
 * Splash screen that shows its layout and uses SplashHandler to move to the guide screen after one
 * second. It starts AlarmServic when ServiceUtils reports that the service is not running.
 */
package com.qualalor.haolan.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.util.AlarmClock.AlarmServic;
import com.qualalor.haolan.util.ServiceUtils;

public class SplashActivity extends BaseActivity {

	private Intent intent;

	private static final int SPLASH_DELAY = 1000; // 开屏延迟
	public Handler handler = new SplashHandler(this);	// 跳转延迟

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// The delay constant also serves as the message code. SplashHandler acts only on what ==
		// 1000, so changing one value without the other stops the move to the guide screen.
		handler.sendEmptyMessageDelayed(SPLASH_DELAY, SPLASH_DELAY);

		if(!ServiceUtils.isServiceRunning(this, "AlarmServic")){
			startService(new Intent(this, AlarmServic.class));
		}

	}

	@Override
	public void onBackPressed() { // 忽略后退的按键
	}
}
