/*
 * Drives the quick-consult flow under Robolectric against a stub server: the tests reach the form
 * through the advisory hub, choose departments on a second screen, send the consult and check both
 * the screens and the order rows the server recorded. Robolectric only records the intents a
 * screen starts, so each next activity is built by hand from the recorded intent. Results from the
 * department chooser and the login screen are handed back to the form with receiveResult. setUp
 * starts the server before each test, and tearDown clears the stored user so sign-in state from
 * AdvisoryUsers.signIn is not carried into the next test.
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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.chat.activity.ChatActivity_;
import com.qualalor.haolan.widget.TagButton;

import java.time.Duration;
import java.util.List;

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
import org.robolectric.util.ReflectionHelpers;

import stub.server.StubServer;

/** J19 the quick consult and J20 choosing its departments. */
@RunWith(RobolectricTestRunner.class)
public class QuickConsultTest {

    /**
     * Set before each test; its prepareOrders table holds what the form sent, so the assertions
     * read the requests straight from it.
     */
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

    /**
     * Goes through the hub's quickdoctor button, so the form is built from the intent the hub
     * itself creates. It first waits until userInfoList is loaded. An empty list means no user is
     * stored, and the login wait is skipped because it would never succeed.
     */
    private static QuickDoctorActivity_ openQuickConsult() throws Exception {
        AdvisoryDoctorActivity hub = Robolectric.buildActivity(AdvisoryDoctorActivity.class).setup().get();
        hub.findViewById(R.id.quickdoctor).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        QuickDoctorActivity_ quick = Robolectric.buildActivity(QuickDoctorActivity_.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> quick.userInfoList != null);
        if (!quick.userInfoList.isEmpty()) {
            waitForLogin(quick);
        }
        return quick;
    }

    /** The stored user is read in the background; the form acts on it once it is read. */
    private static void waitForLogin(QuickDoctorActivity_ quick) throws Exception {
        // Polls the private accountType field by reflection until it holds 3. Comparing with
        // Integer.valueOf(3).equals avoids unboxing the field while it is still null.
        AppTestSupport.waitUntil(() -> Integer.valueOf(3).equals(ReflectionHelpers.getField(quick, "accountType")));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the department screen from the form, ticks the tags at the positions and confirms. */
    private static ChooseDepartmentActivity_ chooseDepartments(QuickDoctorActivity_ quick, int... positions) throws Exception {
        // Clicking the section row starts the chooser for a result. Clearing the started queue
        // afterwards keeps this request out of later getNextStartedActivity checks in the caller.
        quick.findViewById(R.id.section_rlayout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(quick).getNextStartedActivityForResult();
        shadowOf(quick).clearNextStartedActivities();
        assertEquals(ChooseDepartmentActivity_.class.getName(), request.intent.getComponent().getClassName());
        ChooseDepartmentActivity_ choose = Robolectric.buildActivity(ChooseDepartmentActivity_.class, request.intent).setup().get();
        ViewGroup tags = (ViewGroup) choose.findViewById(R.id.tsl_tags);
        // The tags are filled in after setup, so clicking by position before any child exists
        // would fail.
        AppTestSupport.waitUntil(() -> tags.getChildCount() > 0);
        for (int position : positions) {
            tags.getChildAt(position).performClick();
        }
        choose.findViewById(R.id.choose_dep_commit).performClick();
        // The chooser finishes only when it accepts the selection, and only then is its result
        // handed back to the form. An empty selection leaves the form unchanged and returns the
        // still-open chooser to the caller.
        if (choose.isFinishing()) {
            shadowOf(quick).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        }
        return choose;
    }

    /**
     * Returns the newest recorded order, or null while none has arrived, so it can be polled
     * inside waitUntil.
     */
    private JsonObject lastPrepareOrder() {
        List<JsonObject> orders = server.table("prepareOrders");
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /**
     * Tag positions 0 and 3 are the two departments that the first test expects back as depts 11
     * and 21.
     */
    private void fillInTheForm(QuickDoctorActivity_ quick) throws Exception {
        ((TextView) quick.findViewById(R.id.age_et)).setText("30");
        ((TextView) quick.findViewById(R.id.describe_et)).setText("咳嗽三天，有点发烧");
        chooseDepartments(quick, 0, 3);
    }

    @Test
    public void aSentConsultWaitsAndTheDoctorsAcceptanceOpensTheChat() throws Exception {
        AdvisoryUsers.signIn(server, "1");
        QuickDoctorActivity_ quick = openQuickConsult();
        fillInTheForm(quick);
        assertEquals("[呼吸内科, 骨科]", text(quick, R.id.choose_dep));
        assertEquals("30", text(quick, R.id.age_et));
        // One click on the sex field is what makes the sent order carry sex F.
        quick.findViewById(R.id.sex_et).performClick();
        quick.findViewById(R.id.choose_price).performClick();
        // Choosing price2 in the picker dialog shows 10元 on the form, closes the dialog, and later
        // sends price 10.
        Dialog prices = ShadowDialog.getLatestDialog();
        prices.findViewById(R.id.price2).performClick();
        assertEquals("10元", text(quick, R.id.choose_service_price));
        assertFalse(prices.isShowing());

        quick.findViewById(R.id.consult_button).performClick();
        // Sending happens in the background, so the test waits for both the server's row and the
        // waiting popup before reading the order.
        AppTestSupport.waitUntil(() -> lastPrepareOrder() != null && quick.popupWindow != null);
        JsonObject order = lastPrepareOrder();
        assertEquals("30", order.get("age").getAsString());
        assertEquals("咳嗽三天，有点发烧", order.get("description").getAsString());
        assertEquals("[\"11\",\"21\"]", order.get("depts").toString());
        assertEquals("10", order.get("price").getAsString());
        assertEquals("F", order.get("sex").getAsString());
        assertEquals("hx13800000001", order.get("registrationId").getAsString());
        assertEquals("发单成功", ShadowToast.getTextOfLatestToast());
        View countdown = quick.popupWindow.getContentView();
        // Five seconds into the two-minute wait about 115 seconds remain, so the minutes field
        // reads 01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("01", ((TextView) countdown.findViewById(R.id.min)).getText().toString());

        // A doctor takes the order: the push arrives as the robOrderJpush broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("robOrderJpush"));
        // The chat is started after the broadcast is handled, so the intent is peeked until it
        // appears and only then taken off the queue.
        ShadowActivity shadow = shadowOf(quick);
        AppTestSupport.waitUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent chat = shadow.getNextStartedActivity();
        assertEquals(ChatActivity_.class.getName(), chat.getComponent().getClassName());
        assertEquals("doc_wang", chat.getStringExtra("userId"));
        assertEquals("d1", chat.getStringExtra("doctorId"));
        assertEquals("王建国", chat.getStringExtra("docName"));
        assertEquals(order.get("orderNum").getAsString(), chat.getStringExtra("orderNo"));
        assertFalse(quick.popupWindow.isShowing());
    }

    @Test
    public void theFormIsCheckedAndACancelledOrTimedOutOrderIsCancelledOnTheServer() throws Exception {
        // No user is signed in here, so openQuickConsult skips the login wait.
        QuickDoctorActivity_ quick = openQuickConsult();
        // Back asks before leaving; "取消" stays on the form
        quick.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        quick.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("你确定不咨询医生？退出后不保存你所填写的信息", ((TextView) exit.findViewById(R.id.dialog_message)).getText().toString());
        exit.findViewById(R.id.dialog_negative).performClick();
        assertFalse(quick.isFinishing());
        // With no user stored, the send button starts login for a result instead of sending
        // anything.
        quick.findViewById(R.id.consult_button).performClick();
        ShadowActivity.IntentForResult login = shadowOf(quick).getNextStartedActivityForResult();
        assertEquals(LoginActivity_.class.getName(), login.intent.getComponent().getClassName());
        // The user is stored on the server before RESULT_OK is delivered, so the form finds that
        // user when it reacts to the result.
        AdvisoryUsers.signIn(server, "1");
        shadowOf(quick).receiveResult(login.intent, Activity.RESULT_OK, null);
        waitForLogin(quick);

        // Nothing filled in: nothing is sent.
        quick.findViewById(R.id.consult_button).performClick();
        AppTestSupport.waitUntil(() -> "请完善条件!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(lastPrepareOrder());

        fillInTheForm(quick);
        quick.findViewById(R.id.consult_button).performClick();
        AppTestSupport.waitUntil(() -> lastPrepareOrder() != null && quick.popupWindow != null);
        quick.popupWindow.getContentView().findViewById(R.id.cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("你确定要取消订单吗?", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.dialog_positive).performClick();
        // Confirming the cancel marks the existing row cancelled rather than removing it, so
        // lastPrepareOrder still finds it.
        AppTestSupport.waitUntil(() -> "cancelled".equals(lastPrepareOrder().get("status").getAsString()));
        AppTestSupport.waitUntil(() -> "退单成功".equals(ShadowToast.getTextOfLatestToast()));

        // Sent again and left to run out (the server gives two minutes): cancelled, and a re-send offered.
        quick.findViewById(R.id.consult_button).performClick();
        // The popup must be showing before time is advanced, otherwise no countdown would be
        // running.
        AppTestSupport.waitUntil(() -> server.table("prepareOrders").size() == 2 && quick.popupWindow.isShowing());
        // 121 seconds is one past the two minutes, so the wait has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        AppTestSupport.waitUntil(() -> "cancelled".equals(lastPrepareOrder().get("status").getAsString()));
        Dialog resend = ShadowDialog.getLatestDialog();
        assertEquals("订单超时，你确定要重新发单吗？", ((TextView) resend.findViewById(R.id.dialog_message)).getText().toString());
        resend.findViewById(R.id.dialog_positive).performClick();
        // Accepting the re-send adds a third row, and that row starts in waiting status.
        AppTestSupport.waitUntil(() -> server.table("prepareOrders").size() == 3);
        assertEquals("waiting", lastPrepareOrder().get("status").getAsString());
    }

    @Test
    public void departmentsMustBeChosen() throws Exception {
        QuickDoctorActivity_ quick = openQuickConsult();
        // Passing no positions commits with nothing ticked, so the chooser stays open and is
        // returned for more clicks.
        ChooseDepartmentActivity_ choose = chooseDepartments(quick);
        assertEquals("请选择科室", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());
        // A tag ticked and unticked again counts as none.
        ViewGroup tags = (ViewGroup) choose.findViewById(R.id.tsl_tags);
        tags.getChildAt(1).performClick();
        assertTrue(((TagButton) tags.getChildAt(1)).isChecked());
        tags.getChildAt(1).performClick();
        choose.findViewById(R.id.choose_dep_commit).performClick();
        assertFalse(choose.isFinishing());
    }
}
