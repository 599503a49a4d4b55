/*
 * Robolectric tests check which screen each health-hub entry starts, depending on whether a user
 * is stored. Each test builds a fresh hub, clicks one entry, runs the main looper's pending work
 * and reads the next intent the hub started. openedForUser is also called from MedicalRecordTest
 * to get the intent the hub builds once user "1" is stored.
 */
package com.qualalor.haolan.activity.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.util.AlarmClock.ClockMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The health-management hub (job 18). */
@RunWith(RobolectricTestRunner.class)
public class HealthManagementTest {

    /**
     * Runs before each test, so every test starts with no stored user and no current user id.
     */
    @Before
    public void setUp() throws Exception {
        // No server is started here (that gives a fresh database): an earlier test's user may remain.
        AppTestSupport.clearUsers();
        // The static id is cleared so that the later check for "1" can only pass if this test's
        // stored user set it.
        AppConstants.currentUserId = null;
    }

    private HealthManagementActivity_ hub() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        return Robolectric.buildActivity(HealthManagementActivity_.class).setup().get();
    }

    private String clickAndGetStarted(HealthManagementActivity_ hub, int id) {
        // The click may post its work to the main thread, so the looper is idled before the
        // started intent is read.
        hub.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only what was
        // started after the previous read.
        Intent next = shadowOf(hub).getNextStartedActivity();
        // Returns null when nothing was started. Otherwise it expects an explicit intent, because
        // an implicit one has no component to name.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void remindersAskForLoginUntilAUserIsStored() throws Exception {
        // With no stored user, the medication-reminder entry must send the user to the login
        // screen.
        HealthManagementActivity_ hub = hub();
        assertEquals(LoginActivity_.class.getName(), clickAndGetStarted(hub, R.id.iv_medication_reminder));

        // Stored as a login stores it.
        AppTestSupport.storeUser(new Gson().fromJson("{\"id\":\"1\",\"account\":\"13800000001\",\"password\":\"123456\"}", UserInfo.class));
        // A new hub is built rather than the first one reused, so the second click runs on an
        // activity created after the user was stored.
        hub = hub();
        assertEquals(ClockMainActivity.class.getName(), clickAndGetStarted(hub, R.id.iv_medication_reminder));
        // Opening the reminders with a stored user also leaves that user's id in the shared static
        // field.
        assertEquals("1", AppConstants.currentUserId);
    }

    @Test
    public void theOtherEntriesOpenTheLabTestsOrAskForLogin() throws Exception {
        HealthManagementActivity_ hub = hub();
        // Only the single-test interpretation entry opens without a user. The family-medicine and
        // medical-record entries still ask for a login.
        assertEquals(InterpretationOfLaboratoryTestActivity.class.getName(), clickAndGetStarted(hub, R.id.iv_single_interpretation));
        assertEquals(LoginActivity_.class.getName(), clickAndGetStarted(hub, R.id.iv_family_medicine));
        assertEquals(LoginActivity_.class.getName(), clickAndGetStarted(hub, R.id.iv_electronic_medical_record));
    }

    /** What the hub's button starts once user "1" is stored, checked to carry that user's id. */
    static Intent openedForUser(int button) throws Exception {
        // The stored JSON has an id and an account but no password, unlike the one in the reminder
        // test.
        AppTestSupport.storeUser(new Gson().fromJson("{\"id\":\"1\",\"account\":\"13800000001\"}", UserInfo.class));
        // Unlike clickAndGetStarted, this does not idle the looper, so it relies on the click
        // starting the activity directly.
        HealthManagementActivity_ hub = Robolectric.buildActivity(HealthManagementActivity_.class).setup().get();
        hub.findViewById(button).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        // The started screen receives the stored user's id in the "userId" extra.
        // MedicalRecordTest then starts its list from this intent.
        assertEquals("1", next.getStringExtra("userId"));
        return next;
    }
}
