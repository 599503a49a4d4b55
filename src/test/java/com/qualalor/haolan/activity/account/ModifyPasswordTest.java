/*
 * Robolectric tests of the change-password screen, reached from the account screen, and of the
 * login that follows it. setUp clears the static LOGIN_INVALIDATED flag, starts the stub server
 * and stores user 1. open launches AccountActivity_, clicks its change-password row and builds the
 * activity from the intent that click started. fill types the three fields and presses commit. One
 * test follows a successful change through to a new login, and the other checks each refusal,
 * whether from the screen or from the server.
 */
package com.qualalor.haolan.activity.account;

import static com.qualalor.haolan.AppTestSupport.storedUsers;
import static com.qualalor.haolan.activity.account.AccountTestSupport.row;
import static com.qualalor.haolan.activity.account.AccountTestSupport.storeUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.login.LoginActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Change password (J7): old, new twice (6 to 12 characters, equal), then login again. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    private StubServer server;
    /**
     * Kept in a field so the success test can check that the account screen finishes too.
     */
    private AccountActivity_ account;

    @Before
    public void setUp() throws Exception {
        // LOGIN_INVALIDATED is static and keeps its value across tests in the same process, so
        // each test starts with it false.
        AppConstants.LOGIN_INVALIDATED = false;
        server = AppTestSupport.startServer();
        // User 1's password on the server is "123456", which the tests use as the correct old
        // password.
        storeUser(server, "1", "");
    }

    @After
    public void tearDown() throws Exception {
        // Leaves no helper open on this test's database for the next test.
        AppTestSupport.forgetOpenDatabases();
    }

    private ModifyPasswordActivity_ open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity_.class);
        intent.putExtra("account", "13800000001");
        intent.putExtra("type", "3");
        account = Robolectric.buildActivity(AccountActivity_.class, intent).setup().get();
        // The password screen is built from the intent this click started, so it receives whatever
        // extras the account screen put there.
        account.findViewById(R.id.rl_modify_password).performClick();
        return Robolectric.buildActivity(ModifyPasswordActivity_.class, shadowOf(account).getNextStartedActivity()).setup().get();
    }

    private static void fill(ModifyPasswordActivity_ screen, String old, String first, String second) {
        ((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText(first);
        ((EditText) screen.findViewById(R.id.et_comfire_password)).setText(second);
        // Commit is pressed only after all three fields hold their new text, so each call is one
        // complete attempt.
        screen.findViewById(R.id.btn_commit).performClick();
    }

    private String serverPassword() {
        // The password is read from the server's row for user 1, not from the screen.
        return row(server, "users", "id", "1").get("password").getAsString();
    }

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        ModifyPasswordActivity_ screen = open();
        fill(screen, "123456", "abc1234", "abc1234");
        // Both conditions must hold: the success toast alone does not prove the screen has closed.
        AppTestSupport.waitUntil(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()) && screen.isFinishing());
        // The account screen closes along with the password screen, and only the login screen is
        // started.
        assertTrue(account.isFinishing());
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        assertEquals("abc1234", serverPassword());
        // After a change the app marks the old login invalid until the user logs in again.
        assertTrue(AppConstants.LOGIN_INVALIDATED);

        LoginActivity_ loginScreen = Robolectric.buildActivity(LoginActivity_.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.phoneNum)).setText("13800000001");
        ((EditText) loginScreen.findViewById(R.id.password)).setText("abc1234");
        loginScreen.findViewById(R.id.commit).performClick();
        AppTestSupport.waitUntil(loginScreen::isFinishing);
        // The new login clears the invalid-login flag.
        assertFalse(AppConstants.LOGIN_INVALIDATED);
        // The local store now holds user 1 as the first stored user.
        assertEquals("1", storedUsers().get(0).getId());
    }

    @Test
    public void badInputIsRefusedAndTheOldPasswordStays() throws Exception {
        ModifyPasswordActivity_ screen = open();
        // Empty fields are refused before any length check.
        fill(screen, "", "", "");
        assertEquals("请将内容填写完整", ShadowToast.getTextOfLatestToast());
        // "abc12" has five characters, one below the minimum of six.
        fill(screen, "123456", "abc12", "abc12");
        assertEquals("密码长度至少6个字符，不超过12个字符", ShadowToast.getTextOfLatestToast());
        // "abcdefghijklm" has thirteen characters, one above the maximum of twelve.
        fill(screen, "123456", "abcdefghijklm", "abcdefghijklm");
        assertEquals("密码长度至少6个字符，不超过12个字符", ShadowToast.getTextOfLatestToast());
        fill(screen, "123456", "abc1234", "abc1235");
        assertEquals("新密码与再次输入的密码不相同，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatch clears both new-password fields but leaves the old password as typed.
        assertEquals("", ((EditText) screen.findViewById(R.id.et_new_password)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.et_comfire_password)).getText().toString());
        assertEquals("123456", ((EditText) screen.findViewById(R.id.et_old_password)).getText().toString());
        assertFalse(screen.isFinishing());
        // No refusal so far has started an activity or closed the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A wrong old password passes the screen's checks; the server refuses it.
        fill(screen, "654321", "abc1234", "abc1234");
        // This message comes back from the server, since the local checks all pass.
        AppTestSupport.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the old password, and the flag stays false, because nothing changed.
        assertEquals("123456", serverPassword());
        assertFalse(AppConstants.LOGIN_INVALIDATED);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
