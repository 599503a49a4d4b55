package com.qualalor.haolan.activity.account;

import static com.qualalor.haolan.AppTestSupport.storedUsers;
import static com.qualalor.haolan.activity.account.AccountTestSupport.storeUser;
import static com.qualalor.haolan.activity.account.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.home.HomeActivity_;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.chat.activity.ChatAllHistoryActivity_;
import com.qualalor.haolan.util.AlarmClock.Alarm;
import com.qualalor.haolan.util.AlarmClock.AlarmServic;
import com.qualalor.haolan.util.AlarmClock.ClockRecord;
import com.qualalor.haolan.util.AlarmClock.DbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Account home (J1), its rows (J8 chat history among them) and logout (J2). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Replaced in every setUp; each test hands it to storeUser so the stored user matches this
     * server's data.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The flag is static and outlives a test, so it is cleared here rather than carried over
        // from an earlier test.
        AppConstants.LOGIN_INVALIDATED = false;
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Leaves no helper open on this test's database for the next test.
        AppTestSupport.forgetOpenDatabases();
    }

    /**
     * Runs the screen through its full setup lifecycle. Type is a string such as "0", "2" or "3",
     * the last being what the home screen sends.
     */
    private AccountActivity_ open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity_.class);
        intent.putExtra("account", "13800000001");
        intent.putExtra("type", type);
        return Robolectric.buildActivity(AccountActivity_.class, intent).setup().get();
    }

    @Test
    public void homeOpensTheAccountWithItsSummary() throws Exception {
        // The second argument is what the screen must later show in rl_my_secondusername_detail.
        storeUser(server, "1", "13900000099");
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        home.findViewById(R.id.iv_account).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountActivity_.class.getName(), intent.getComponent().getClassName());
        // Home passes type "3" for this user, which selects the plain-user layout checked below.
        assertEquals("3", intent.getStringExtra("type"));

        AccountActivity_ account = Robolectric.buildActivity(AccountActivity_.class, intent).setup().get();
        View root = account.getWindow().getDecorView();
        // The summary fills in only after the server answers. The test therefore waits on the
        // balance text before checking the other fields from the same answer.
        AppTestSupport.waitUntil(() -> text(root, R.id.balance).equals("账户余额：100.00元"));
        assertEquals("13800000001", text(root, R.id.name));
        assertEquals("积分：200", text(root, R.id.integral));
        assertEquals("12.50元 30分", text(root, R.id.tv_income));
        assertEquals("13900000099", text(root, R.id.rl_my_secondusername_detail));
        // A plain user (type 3) has no income or team, but recharges and shops.
        assertEquals(View.GONE, account.findViewById(R.id.rl_my_income).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.rl_my_team).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.rl_my_account).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.balance).getVisibility());
        account.findViewById(R.id.btn_vote).performClick();
        assertEquals(OperateUserAccountActivity_.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dealersSeeIncomeAndTeamInsteadOfShopping() throws Exception {
        storeUser(server, "1", "");
        // Each case pairs a type extra with the label the vote button must show: "0" gives 批发商 and
        // "2" gives 零售商.
        String[][] cases = {{"0", "批发商"}, {"2", "零售商"}};
        for (String[] c : cases) {
            AccountActivity_ account = open(c[0]);
            // These shopping rows and fields are hidden for both dealer types, the reverse of the
            // plain-user layout in the first test.
            int[] hidden = {R.id.balance, R.id.integral, R.id.rl_order_history, R.id.rl_my_account,
                    R.id.rl_my_favourties, R.id.rl_my_address, R.id.rl_my_discount};
            for (int id : hidden) {
                assertEquals(View.GONE, account.findViewById(id).getVisibility());
            }
            assertEquals(View.VISIBLE, account.findViewById(R.id.rl_my_income).getVisibility());
            assertEquals(View.VISIBLE, account.findViewById(R.id.rl_my_team).getVisibility());
            assertEquals(c[1], text(account.getWindow().getDecorView(), R.id.btn_vote));
            // For dealers the vote button becomes a label that cannot be clicked, whereas for type
            // 3 it opens OperateUserAccountActivity_.
            assertFalse(account.findViewById(R.id.btn_vote).isClickable());
            View root = account.getWindow().getDecorView();
            // Each dealer screen is waited on separately, which shows that both types load the
            // same income text from the server.
            AppTestSupport.waitUntil(() -> text(root, R.id.tv_income).equals("12.50元 30分"));
        }
    }

    @Test
    public void anUnknownUserGetsNoSummaryAndTheSpinnerStops() throws Exception {
        storeUser(server, "77", "");
        AccountActivity_ account = open("3");
        View root = account.getWindow().getDecorView();
        // Read before any answer can arrive, this is the placeholder the screen starts with.
        String placeholder = text(root, R.id.balance);
        // The latest dialog right after setup is taken to be the loading spinner. Its closing
        // shows the request finished, even though nothing was filled in.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The server answers result 2 (no such user): the summary keeps its placeholder.
        AppTestSupport.waitUntil(() -> !loading.isShowing());
        assertEquals(placeholder, text(root, R.id.balance));
    }

    @Test
    public void rowsOpenTheirScreensForTheStoredUser() throws Exception {
        storeUser(server, "1", "");
        AccountActivity_ account = open("3");
        // Each row holds the view to click, the expected screen class, and an extra name with its
        // expected value. For example, rl_my_account must pass userId "1", the stored user's id,
        // and a null name skips the extra check.
        Object[][] rows = {
                {R.id.rl_my_account, MyAccountActivity_.class, "userId", "1"},
                {R.id.rl_order_history, ChatAllHistoryActivity_.class, "account", "13800000001"},
                {R.id.rl_my_favourties, MyFavourtiesActivity_.class, "id", "1"},
                {R.id.rl_modify_password, ModifyPasswordActivity_.class, "id", "1"},
                {R.id.rl_my_discount, MyCouponActivity_.class, null, null},
        };
        for (Object[] row : rows) {
            account.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is read
            // once and cannot leak into the next row's check.
            Intent next = shadowOf(account).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            if (row[2] != null) {
                assertEquals(row[3], next.getStringExtra((String) row[2]));
            }
        }
        // Income and team rows are visible only for dealers, so a second screen with type "0" is
        // built to click them.
        AccountActivity_ dealer = open("0");
        dealer.findViewById(R.id.rl_my_income).performClick();
        assertEquals(DividentDetailActivity_.class.getName(), shadowOf(dealer).getNextStartedActivity().getComponent().getClassName());
        dealer.findViewById(R.id.rl_my_team).performClick();
        assertEquals(MyTeamActivity_.class.getName(), shadowOf(dealer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheUserAndReminders() throws Exception {
        storeUser(server, "1", "");
        Context app = RuntimeEnvironment.getApplication();
        // An alarm for user 1 and a clock for it are written straight to the alarm store, so
        // logout has something to clear.
        DbManager db = DbManager.getInstance(app);
        Alarm alarm = new Alarm();
        alarm.setId(5000L);
        alarm.setUserId("1");
        alarm.setUsername("张三");
        alarm.setDrugName("阿司匹林");
        alarm.setContent("饭后");
        alarm.setAlarmTimes("08:00");
        alarm.setRepeatDays("1,2,3,4,5,6,7");
        alarm.setOpen(true);
        db.insertAlarm(alarm);
        ClockRecord clock = new ClockRecord();
        clock.setAlarmId(5000L);
        clock.setUserId("1");
        // 3600000 ms is one hour, which keeps the clock in the future so that AlarmServic
        // schedules it.
        clock.setTime(System.currentTimeMillis() + 3600000L);
        db.insertClock(clock);
        // Creating the service schedules the stored clock. The count of 1 fixes the starting state
        // that logout must undo.
        Robolectric.buildService(AlarmServic.class).create();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Logging in to chat first lets the test tell afterwards whether logout signed chat out.
        EMChatManager.getInstance().login("hx13800000001", "hx123456", new Quiet());

        AccountActivity_ account = open("3");
        account.findViewById(R.id.rl_loginout_account).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定退出账户?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout completes in background or posted work, so the test waits until AlarmManager
        // holds no alarms before it inspects the stores.
        AppTestSupport.waitUntil(() -> shadowOf(alarms).getScheduledAlarms().isEmpty());

        assertTrue(storedUsers().isEmpty());
        // Logout removes the user's clocks but keeps the alarm row, switched off rather than
        // deleted.
        assertTrue(db.queryClocks(5000L, "1").isEmpty());
        assertFalse(db.queryAlarms("1").get(0).isOpen());
        // A message sent after logout gets no sender, which is how the test shows that chat is
        // signed out.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setReceipt("hx13800000002");
        EMChatManager.getInstance().sendMessage(message, new Quiet());
        assertNull("chat signed out", message.getFrom());
        assertEquals(LoginActivity_.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertTrue(account.isFinishing());
    }

    @Test
    public void cancellingLogoutKeepsTheUser() throws Exception {
        storeUser(server, "1", "");
        AccountActivity_ account = open("3");
        account.findViewById(R.id.rl_loginout_account).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A condition that is already true makes waitUntil run the main looper once, so any work
        // posted by the cancel has run before the checks.
        AppTestSupport.waitUntil(() -> true);
        assertEquals(1, storedUsers().size());
        assertNull(shadowOf(account).getNextStartedActivity());
        assertFalse(account.isFinishing());
    }

    /**
     * Callback that ignores every chat result, used where the test checks the outcome another way.
     */
    private static final class Quiet implements EMCallBack {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }
}
