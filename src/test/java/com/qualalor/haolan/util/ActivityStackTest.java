/*
 * Builds About, Help and Home in that order, then presses Back on home twice. After the first
 * press no screen is finishing. After the second press all three are, including the two that are
 * not in front.
 */
package com.qualalor.haolan.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.activity.home.HomeActivity_;
import com.qualalor.haolan.activity.setting.AboutActivity_;
import com.qualalor.haolan.activity.setting.HelpActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every screen joins ActivityStack as it is created (BaseActivity), so leaving the app from home
 * (Back twice) finishes every screen still open, not only home.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void leavingFromHomeFinishesEveryOpenScreen() throws Exception {
        AppTestSupport.startServer();
        AboutActivity_ about = Robolectric.buildActivity(AboutActivity_.class).setup().get();
        HelpActivity_ help = Robolectric.buildActivity(HelpActivity_.class).setup().get();
        // Home is built last, so it is the topmost screen when Back is pressed.
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();

        // One Back from home does not leave the app; the second press does.
        home.onBackPressed();
        assertFalse(about.isFinishing() || help.isFinishing() || home.isFinishing());

        home.onBackPressed();
        // Screens underneath home are finished too, which only happens because each joined
        // ActivityStack.
        assertTrue(about.isFinishing());
        assertTrue(help.isFinishing());
        assertTrue(home.isFinishing());
    }
}
