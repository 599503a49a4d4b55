/*
 * Exercises the doctor detail screen against a stub server. The tests cover loading a doctor with
 * evaluations, collecting and uncollecting, and buying text, phone and points-paid consults. Each
 * test builds the screen with doctorid and type extras and waits for its doctorDeal and
 * doctorPhone fields before touching it. A service tap opens a confirm dialog whose message
 * carries the price. Confirming pays from the balance or from points and starts the chat or the
 * dialer. The tests read balances and tables straight from the stub server, sign in through
 * AdvisoryUsers, and clear the stored user after each test.
 */
package com.qualalor.haolan.activity.advisory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.chat.activity.ChatActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** J18 the doctor's page: the doctor, evaluations, collecting, and paid consults. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    /** The stored user outlives the test (see AppTestSupport): none is left for the next. */
    @After
    public void tearDown() throws Exception {
        AppTestSupport.clearUsers();
    }

    private static DoctorDetailActivity_ open(String doctorId, String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity_.class)
                .putExtra("doctorid", doctorId).putExtra("type", type);
        DoctorDetailActivity_ detail = Robolectric.buildActivity(DoctorDetailActivity_.class, intent).setup().get();
        // doctorDeal and doctorPhone are filled in after setup. Waiting on both keeps taps from
        // landing before the services and the phone number are known.
        AppTestSupport.waitUntil(() -> detail.doctorDeal != null && detail.doctorPhone != null);
        return detail;
    }

    private static void tapService(DoctorDetailActivity_ detail, int position) {
        GridView services = (GridView) detail.findViewById(R.id.doctor_detail_gridView);
        // Builds the cell view for the position and passes the position as its id as well, so the
        // grid's item click listener runs as for a real tap.
        services.performItemClick(services.getAdapter().getView(position, null, services), position, position);
    }

    /** Taps a button of the latest dialog; returns the dialog's message. */
    private static String answerDialog(int buttonId) throws Exception {
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is read before the click, since the button may dismiss the dialog.
        String message = ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
        dialog.findViewById(buttonId).performClick();
        return message;
    }

    private boolean collected(String user, String doctor) {
        // True if any doctorCollects row pairs this user with this doctor.
        return server.table("doctorCollects").stream().anyMatch(c ->
                user.equals(c.get("appuserid").getAsString()) && doctor.equals(c.get("doctorid").getAsString()));
    }

    /**
     * Reads one field of a server user as a string; returns null when no user has that id.
     */
    private String user(String id, String field) {
        for (JsonObject u : server.table("users")) {
            if (id.equals(u.get("id").getAsString())) {
                return u.get(field).getAsString();
            }
        }
        return null;
    }

    private static Intent startedChat(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // Peeks while polling so the intent is not consumed, then takes it and checks that it
        // targets the chat screen.
        AppTestSupport.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent chat = shadow.getNextStartedActivity();
        assertEquals(ChatActivity_.class.getName(), chat.getComponent().getClassName());
        return chat;
    }

    @Test
    public void theDoctorIsShownCollectedAndATextConsultIsPaidThenChats() throws Exception {
        AdvisoryUsers.signIn(server, "1");
        DoctorDetailActivity_ detail = open("d1", "1");
        assertEquals("王建国", ((TextView) detail.findViewById(R.id.doctor_detail_name)).getText().toString());
        assertEquals("呼吸内科", ((TextView) detail.findViewById(R.id.doctor_detail_deptnameCN)).getText().toString());
        assertEquals("4008001234", detail.doctorPhone);
        ListView evaluations = (ListView) detail.findViewById(R.id.doctor_EvaluateRec);
        AppTestSupport.waitUntil(() -> evaluations.getAdapter() != null);
        // d1 has two evaluations; only row 0's view is checked, for its content text.
        assertEquals(2, evaluations.getAdapter().getCount());
        View newest = evaluations.getAdapter().getView(0, null, evaluations);
        assertEquals("回复及时。", ((TextView) newest.findViewById(R.id.item_doctor_pingjia_content)).getText().toString());

        View collect = detail.findViewById(R.id.doctor_detail_isCollectionFlag);
        // The flag toggles: the first click collects and the server gains the row, the second
        // click removes it.
        collect.performClick();
        AppTestSupport.waitUntil(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected("1", "d1"));
        collect.performClick();
        AppTestSupport.waitUntil(() -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected("1", "d1"));

        // 图文咨询 costs 10: confirmed, the order is paid from the balance and the chat opens.
        tapService(detail, 0);
        assertEquals("该操作将会从您的账户扣除10元，确认图文咨询？", answerDialog(R.id.dialog_positive));
        Intent chat = startedChat(detail);
        assertEquals("doc_wang", chat.getStringExtra("userId"));
        assertEquals("d1", chat.getStringExtra("doctorId"));
        assertEquals("王建国", chat.getStringExtra("docName"));
        // Taking 10 from the balance leaves 90.00.
        assertEquals("90.00", user("1", "balance"));

        // With the order open, the next tap chats at once and costs nothing.
        Dialog paid = ShadowDialog.getLatestDialog();
        tapService(detail, 0);
        startedChat(detail);
        assertTrue(paid == ShadowDialog.getLatestDialog());
        assertEquals("90.00", user("1", "balance"));
    }

    @Test
    public void loggedOutTapsGoToLoginAndAnEmptyBalanceOrdersNothing() throws Exception {
        DoctorDetailActivity_ detail = open("d1", "1");
        detail.findViewById(R.id.doctor_detail_isCollectionFlag).performClick();
        AppTestSupport.waitUntil(() -> "请登录!".equals(ShadowToast.getTextOfLatestToast()));
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity_.class.getName(), login.intent.getComponent().getClassName());
        // While logged out, both the collect click and a service tap start login for a result with
        // request code 100.
        assertEquals(100, login.requestCode);
        tapService(detail, 0);
        assertEquals(100, shadowOf(detail).getNextStartedActivityForResult().requestCode);
        // Cleared so the later null check sees only what follows sign-in.
        shadowOf(detail).clearNextStartedActivities();

        // User 2 signs in with nothing in the account: the consult is refused, no chat opens.
        AdvisoryUsers.signIn(server, "2");
        // Answers the login request as if it succeeded; the screen then reloads, which the wait on
        // isLoggedIn and doctorDeal shows.
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, null);
        AppTestSupport.waitUntil(() -> detail.isLoggedIn && detail.doctorDeal != null);
        // Counted before the tap, so an order created for the refused consult would show as a
        // change.
        int orders = server.table("consultOrders").size();
        tapService(detail, 1);
        // Position 1 is the phone consult at 30, which user 2 cannot cover.
        assertEquals("该操作将会从您的账户扣除30元，确认电话咨询？", answerDialog(R.id.dialog_positive));
        AppTestSupport.waitUntil(() -> "账户金额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(orders, server.table("consultOrders").size());
    }

    @Test
    public void aPhoneConsultDialsAndAnAdvisorIsPaidInPoints() throws Exception {
        AdvisoryUsers.signIn(server, "1");
        DoctorDetailActivity_ detail = open("d1", "1");
        tapService(detail, 1);
        answerDialog(R.id.dialog_positive);
        ShadowActivity shadow = shadowOf(detail);
        AppTestSupport.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent dial = shadow.getNextStartedActivity();
        // A phone consult opens the dialer with the doctor's number instead of a chat.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // The phone consult costs 30, leaving 70.00.
        assertEquals("70.00", user("1", "balance"));

        // An advisor (type "0") offers money or points; points are chosen.
        DoctorDetailActivity_ advisor = open("d4", "0");
        // nobody has reviewed this advisor yet
        AppTestSupport.waitUntil(() -> "暂无评论，快去评价一个".equals(advisor.pullLoadText.getText().toString()));
        // With type "0", the confirm dialog offers a money option and a points option; the points
        // row is clicked before confirming.
        tapService(advisor, 0);
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("扣除50积分", ((TextView) pay.findViewById(R.id.integralRb)).getText().toString());
        pay.findViewById(R.id.integralRbRL).performClick();
        pay.findViewById(R.id.dialog_positive).performClick();
        assertEquals("pha_chen", startedChat(advisor).getStringExtra("userId"));
        // Taking 50 points leaves 150. The balance stays at 70.00 because nothing was paid in
        // money.
        assertEquals("150", user("1", "consPoints"));
        assertEquals("70.00", user("1", "balance"));
    }
}
