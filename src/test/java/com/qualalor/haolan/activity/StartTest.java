/*
 * Follows the app's first start under Robolectric. The splash screen starts AlarmServic, hands
 * over to Guidepage after a second of main-looper time and finishes. The guide's button then opens
 * HomeActivity_, whose news menu must be visible.
 */
package com.qualalor.haolan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.home.HomeActivity_;
import com.qualalor.haolan.activity.splash.Guidepage;
import com.qualalor.haolan.activity.splash.SplashActivity;
import com.qualalor.haolan.util.AlarmClock.AlarmServic;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	@Test
	public void splashLeadsThroughTheGuideToHome() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The service intent is checked before any idling, so AlarmServic must already be started
		// during the splash screen's setup.
		Intent service = shadowOf(splash).getNextStartedService();
		assertEquals(AlarmServic.class.getName(), service.getComponent().getClassName());

		// Advancing the looper clock by 1000 ms lets the hand-over run. Anything posted with a
		// longer delay would leave no started activity, and the next assertion would fail.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent guide = shadowOf(splash).getNextStartedActivity();
		assertEquals(Guidepage.class.getName(), guide.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Each screen is built from the intent its predecessor started, so any extras pass along
		// exactly as the app set them.
		Guidepage page = Robolectric.buildActivity(Guidepage.class, guide).setup().get();
		page.findViewById(R.id.btn_guide).performClick();
		Intent home = shadowOf(page).getNextStartedActivity();
		assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());

		HomeActivity_ homeActivity = Robolectric.buildActivity(HomeActivity_.class, home).setup().get();
		assertTrue(homeActivity.findViewById(R.id.menu_news).isShown());
	}
}
