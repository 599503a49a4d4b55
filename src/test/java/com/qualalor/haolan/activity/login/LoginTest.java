/*
 * Robolectric tests for logging in, registering, reading the agreement and resetting a password,
 * all against the stub server started in setUp. LoginActivity shows its forms as fragments, so
 * page finds the fragment of a given class and returns its view, and registerPage switches to the
 * register form first. Each validation test clicks through the form's checks in order, waiting
 * with waitForToast for each message before filling the next field, and ends with a request the
 * server refuses. Results are checked on both sides: the users the app stores, read through
 * AppTestSupport.storedUsers, and the server's users table and SMS codes.
 */
package com.qualalor.haolan.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.model.UserInfo;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Kept so the tests can read the users table and the SMS codes the server has sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    private static LoginActivity_ startLogin() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // Idling the main looper runs queued fragment transactions, so page can find the login
        // form.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * Returns the view of the first attached fragment that is an instance of type, and fails the
     * test when there is none.
     */
    private static View page(LoginActivity login, Class<? extends Fragment> type) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast is compared, so a wait after a step that shows the same text again
     * would pass at once. In these tests each step's message differs from the one before.
     */
    private static void waitForToast(String text) throws Exception {
        AppTestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A linear search of the server's users table by account. It returns null when no row matches,
     * which the refusal tests use to show that nothing was created.
     */
    private static JsonObject serverUser(StubServer server, String account) {
        for (JsonObject u : server.table("users")) {
            if (account.equals(u.get("account").getAsString())) {
                return u;
            }
        }
        return null;
    }

    @Test
    public void loginStoresTheUserAndCloses() throws Exception {
        // The controller is kept so the activity can be paused, stopped and destroyed at the end,
        // running its teardown callbacks.
        ActivityController<LoginActivity_> controller = Robolectric.buildActivity(LoginActivity_.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LoginActivity_ login = controller.get();
        View page = page(login, PhoneLoginFragment.class);
        type(page, R.id.phoneNum, "13800000001");
        type(page, R.id.password, "123456");
        login.findViewById(R.id.commit).performClick();
        AppTestSupport.waitUntil(login::isFinishing);
        waitForToast("登录成功");
        // A successful login finishes with RESULT_OK and stores exactly one user whose Hxusername
        // is "hx" followed by the account, the same value LoginActivity.currentHxUsername holds.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        List<UserInfo> users = AppTestSupport.storedUsers();
        assertEquals(1, users.size());
        assertEquals("13800000001", users.get(0).getAccount());
        assertEquals("123456", users.get(0).getPassword());
        assertEquals("hx13800000001", users.get(0).getHxusername());
        assertEquals("hx13800000001", LoginActivity.currentHxUsername);
        controller.pause().stop().destroy();
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        LoginActivity_ login = startLogin();
        View page = page(login, PhoneLoginFragment.class);
        View commit = login.findViewById(R.id.commit);

        // Checks run in this order: empty number, a 7-digit number, empty password, then a
        // 5-character password. Only after all of them pass does the request reach the server,
        // which refuses 654321.
        commit.performClick();
        waitForToast("请输入手机号码");
        type(page, R.id.phoneNum, "1380000");
        commit.performClick();
        waitForToast("手机号码格式不正确");
        type(page, R.id.phoneNum, "13800000001");
        commit.performClick();
        waitForToast("请输入密码");
        type(page, R.id.password, "12345");
        commit.performClick();
        waitForToast("密码不得少于6位");

        type(page, R.id.password, "654321");
        commit.performClick();
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertTrue(AppTestSupport.storedUsers().isEmpty());
    }

    @Test
    public void forgetPasswordOpensTheResetScreen() {
        LoginActivity_ login = startLogin();
        page(login, PhoneLoginFragment.class).findViewById(R.id.forgetPsd).performClick();
        assertEquals(ForgetActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static View registerPage(LoginActivity_ login) {
        login.findViewById(R.id.rb_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return page(login, RegisterFragment.class);
    }

    @Test
    public void registerWithTheSmsCodeCreatesAndStoresTheUser() throws Exception {
        LoginActivity_ login = startLogin();
        View page = registerPage(login);
        // At the host's default size the form scrolls; the code row and the invite field keep their height.
        int fieldHeight = page.findViewById(R.id.phoneNum).getHeight();
        assertEquals(fieldHeight, page.findViewById(R.id.msgCode).getHeight());
        assertEquals(fieldHeight, page.findViewById(R.id.invitCode).getHeight());
        assertTrue(page.findViewById(R.id.sendMeg).getHeight() > 0);
        assertTrue(page.canScrollVertically(1));
        // The send button is enabled once a number is typed. The code the server recorded for that
        // number is polled for before its toast is checked.
        type(page, R.id.phoneNum, "13900000009");
        TextView send = (TextView) page.findViewById(R.id.sendMeg);
        assertTrue(send.isEnabled());
        send.performClick();
        AppTestSupport.waitUntil(() -> server.smsCode("13900000009") != null);
        waitForToast("验证码已发送,请查收");
        // One second on the main looper's clock starts the countdown: the button shows the
        // remaining seconds and is disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(send.getText().toString().endsWith("s后重新获取"));
        assertFalse(send.isEnabled());

        type(page, R.id.password, "654321");
        type(page, R.id.msgCode, server.smsCode("13900000009"));
        // The invite field takes an existing account, which the server stores as the new user's
        // introduction.
        type(page, R.id.invitCode, "13800000001");
        login.findViewById(R.id.commit).performClick();
        AppTestSupport.waitUntil(login::isFinishing);
        waitForToast("注册成功");

        JsonObject created = serverUser(server, "13900000009");
        assertNotNull(created);
        assertEquals("13800000001", created.get("introduction").getAsString());
        List<UserInfo> users = AppTestSupport.storedUsers();
        assertEquals(1, users.size());
        assertEquals("13900000009", users.get(0).getAccount());
        assertEquals("654321", users.get(0).getPassword());

        // the countdown gives the button back after 60 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Together with the earlier second, 61 s have passed, which is beyond the 60 s countdown.
        assertEquals("获取", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void registerChecksItsFieldsAndTheCode() throws Exception {
        LoginActivity_ login = startLogin();
        View page = registerPage(login);
        View commit = login.findViewById(R.id.commit);

        // Sending a code with no number is refused before any request. Commit then checks the
        // number, the SMS code, the password and its 6-character minimum in that order. Only code
        // 000000 reaches the server, which rejects it and creates no user.
        page.findViewById(R.id.sendMeg).performClick();
        waitForToast("请填写手机号码");
        commit.performClick();
        waitForToast("请输入手机号码");
        type(page, R.id.phoneNum, "13900000009");
        commit.performClick();
        waitForToast("请输入短信验证码");
        type(page, R.id.msgCode, "000000");
        commit.performClick();
        waitForToast("请输入密码");
        type(page, R.id.password, "65432");
        commit.performClick();
        waitForToast("注册密码不得少于6位");

        type(page, R.id.password, "654321");
        commit.performClick();
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertEquals(null, serverUser(server, "13900000009"));
    }

    @Test
    public void theAgreementShowsTheServersText() throws Exception {
        LoginActivity_ login = startLogin();
        registerPage(login).findViewById(R.id.tv_agreement).performClick();
        android.content.Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(AgreementActivity_.class.getName(), intent.getComponent().getClassName());

        // The agreement screen is built from the intent the register form started. Its text
        // arrives later and is rendered as HTML, so the heading's words appear but no <h3> tag
        // does.
        AgreementActivity_ agreement = Robolectric.buildActivity(AgreementActivity_.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> agreement.detailText.getText().toString().contains("用户注册协议"));
        assertFalse(agreement.detailText.getText().toString().contains("<h3>"));
    }

    private static ForgetActivity_ startForget() {
        return Robolectric.buildActivity(ForgetActivity_.class).setup().get();
    }

    @Test
    public void resetPasswordWithTheSmsCode() throws Exception {
        ForgetActivity_ forget = startForget();
        forget.phoneInput.setText("13800000001");
        forget.sendCodeButton.performClick();
        AppTestSupport.waitUntil(() -> server.smsCode("13800000001") != null);
        // The reset screen's toast ends with "!", unlike the register screen's, so the two texts
        // cannot be swapped.
        waitForToast("验证码已发送,请查收!");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(forget.sendCodeButton.getText().toString().endsWith("s后重新获取"));
        forget.codeInput.setText(server.smsCode("13800000001"));
        forget.passwordInput.setText("abcdef");
        forget.confirmInput.setText("abcdef");
        forget.commitButton.performClick();
        AppTestSupport.waitUntil(forget::isFinishing);
        waitForToast("修改成功");
        // Success is checked on the server, where the account's stored password becomes abcdef.
        assertEquals("abcdef", serverUser(server, "13800000001").get("password").getAsString());
    }

    @Test
    public void resetPasswordChecksBothPasswordsAndTheCode() throws Exception {
        ForgetActivity_ forget = startForget();
        forget.sendCodeButton.performClick();
        waitForToast("请填写手机号码");
        forget.commitButton.performClick();
        waitForToast("请填写正确的手机号");
        // a number the server refuses: its note shows and no countdown starts
        forget.phoneInput.setText("23800000001");
        forget.sendCodeButton.performClick();
        waitForToast("手机号码格式不正确");
        // A refused number leaves the button at 获取, so the countdown starts only after the server
        // accepts the request.
        assertEquals("获取", forget.sendCodeButton.getText().toString());
        forget.phoneInput.setText("13800000001");
        forget.commitButton.performClick();
        waitForToast("验证码不能为空");
        forget.codeInput.setText("000000");

        forget.passwordInput.setText("abcdef");
        forget.confirmInput.setText("abcdeg");
        forget.commitButton.performClick();
        waitForToast("两次输入的密码不相同，请重新输入");
        // A mismatch clears both password fields, so the next step types both again.
        assertEquals("", forget.passwordInput.getText().toString());
        assertEquals("", forget.confirmInput.getText().toString());

        // Length must be 6 to 12 characters: 5 and 13 are each refused with their own message.
        forget.passwordInput.setText("abcde");
        forget.confirmInput.setText("abcde");
        forget.commitButton.performClick();
        waitForToast("密码长度不能少于6位");
        forget.passwordInput.setText("abcdefghijklm");
        forget.confirmInput.setText("abcdefghijklm");
        forget.commitButton.performClick();
        waitForToast("密码长度不能多于12位");

        forget.passwordInput.setText("abcdef");
        forget.confirmInput.setText("abcdef");
        forget.commitButton.performClick();
        // Only now does the request reach the server, which rejects 000000 and leaves the password
        // at 123456.
        waitForToast("验证码错误");
        assertFalse(forget.isFinishing());
        assertEquals("123456", serverUser(server, "13800000001").get("password").getAsString());
    }
}
