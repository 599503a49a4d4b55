package com.qualalor.haolan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.home.HomeActivity_;
import com.qualalor.haolan.activity.setting.SettingActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        CoreTestSupport.storeUser("1", "13800000001", "123456");
    }

    @Test
    public void aLoginOnAnotherDeviceSendsTheUserHomeLoggedOut() throws Exception {
        SettingActivity_ screen = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        // The dialog is looked up right after the notify call with no waiting, so the screen must
        // show it synchronously inside notifyDisconnected.
        EMChatManager.getInstance().notifyDisconnected(-1014);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("下线通知", shadowOf(dialog).getTitle().toString());
        assertEquals(screen.getString(R.string.connect_conflict), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The finish may happen in posted work, so the test runs the main looper until isFinishing
        // holds before it reads the started intent.
        AppTestSupport.waitUntil(screen::isFinishing);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals("0", home.getStringExtra("isXiaxian"));

        // The click alone leaves the stored user in place. Only building HomeActivity_ with
        // isXiaxian "0" removes it, as the counts taken before and after the build show.
        assertEquals(1, AppTestSupport.storedUsers().size());
        Robolectric.buildActivity(HomeActivity_.class, home).setup();
        assertTrue(AppTestSupport.storedUsers().isEmpty());
    }

    @Test
    public void otherDisconnectsShowNothing() throws Exception {
        SettingActivity_ screen = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        // Comparing the latest dialog before and after proves that neither code opens a dialog.
        // This still holds when no dialog had been shown yet and both values are null.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        EMChatManager.getInstance().notifyDisconnected(-1023);
        EMChatManager.getInstance().notifyDisconnected(-1013);
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(screen.isFinishing());
    }
}
