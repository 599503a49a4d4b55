/*
 * Covers recharging from the account screen through the amount screen to the payment screen. The
 * stub server's users and accountOps tables record what was credited. Screens are chained by
 * taking the intent each one starts and building the next activity from it. Alipay answers unpaid
 * unless PayTask.succeedNextPayment() is called first, so the tests can show that a credit follows
 * only a paid result. Failure paths check toasts, unchanged balances and an empty accountOps
 * table. The last test also watches for uncaught exceptions on any thread.
 */
package com.qualalor.haolan.activity.account;

import static com.qualalor.haolan.activity.account.AccountTestSupport.row;
import static com.qualalor.haolan.activity.account.AccountTestSupport.storeUser;
import static com.qualalor.haolan.activity.account.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Recharge (J3): the amount, the payment terms, Alipay unpaid and paid, the credit on the server. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        storeUser(server, "1", "");
    }

    @After
    public void tearDown() throws Exception {
        // Leaves no helper open on this test's database for the next test.
        AppTestSupport.forgetOpenDatabases();
    }

    /**
     * Opens the account screen with the account and type extras and taps btn_vote. Returns the
     * intent that tap started, which the first test checks is the amount screen.
     */
    private Intent amountScreenIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity_.class);
        intent.putExtra("account", "13800000001");
        intent.putExtra("type", "3");
        AccountActivity_ account = Robolectric.buildActivity(AccountActivity_.class, intent).setup().get();
        account.findViewById(R.id.btn_vote).performClick();
        return shadowOf(account).getNextStartedActivity();
    }

    /**
     * Goes straight to the payment screen with the given amount. Returns only once the term list
     * holds its two entries; position 0 is the Alipay term that onlyAlipayCanPay switches back to.
     */
    private PaymentOrderActivity_ paymentScreen(String money) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentOrderActivity_.class);
        intent.putExtra("money", money);
        PaymentOrderActivity_ pay = Robolectric.buildActivity(PaymentOrderActivity_.class, intent).setup().get();
        ListView terms = (ListView) pay.findViewById(R.id.lv_pay);
        AppTestSupport.waitUntil(() -> terms.getAdapter() != null && terms.getAdapter().getCount() == 2);
        return pay;
    }

    private void tapPay(PaymentOrderActivity_ pay) {
        // The button is disabled for a second after each tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(pay.findViewById(R.id.pay_commit).isEnabled());
        assertTrue(pay.findViewById(R.id.pay_commit).isClickable());
        pay.findViewById(R.id.pay_commit).performClick();
    }

    @Test
    public void rechargeIsCreditedOnlyOnceAlipayHasPaid() throws Exception {
        Intent amountIntent = amountScreenIntent();
        assertEquals(OperateUserAccountActivity_.class.getName(), amountIntent.getComponent().getClassName());
        OperateUserAccountActivity_ amount = Robolectric.buildActivity(OperateUserAccountActivity_.class, amountIntent).setup().get();
        ((EditText) amount.findViewById(R.id.et_money)).setText("050");
        amount.findViewById(R.id.btn_operate_account).performClick();
        Intent payIntent = shadowOf(amount).getNextStartedActivity();
        assertEquals(PaymentOrderActivity_.class.getName(), payIntent.getComponent().getClassName());

        PaymentOrderActivity_ pay = Robolectric.buildActivity(PaymentOrderActivity_.class, payIntent).setup().get();
        ListView terms = (ListView) pay.findViewById(R.id.lv_pay);
        // The terms appear after setup, so the test waits for both before tapping.
        AppTestSupport.waitUntil(() -> terms.getAdapter() != null && terms.getAdapter().getCount() == 2);
        assertEquals("￥50", text(pay.getWindow().getDecorView(), R.id.tv_money));

        // The billing stand-in answers unpaid: the screen says so and nothing is credited.
        tapPay(pay);
        AppTestSupport.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After an unpaid result the balance stays at 100.00 and no operation row exists.
        assertEquals("100.00", row(server, "users", "id", "1").get("balance").getAsString());
        assertTrue(server.table("accountOps").isEmpty());

        // Makes the Alipay result of the following tap a paid one.
        PayTask.succeedNextPayment();
        tapPay(pay);
        AppTestSupport.waitUntil(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        // 100.00 + 50 = 150.00.
        assertEquals("150.00", row(server, "users", "id", "1").get("balance").getAsString());
        // The credit row records user 1, the amount 50, and the value "1" for both moneyOrPoints
        // and operateType.
        JsonObject op = server.table("accountOps").get(0);
        assertEquals("1", op.get("userId").getAsString());
        assertEquals("1", op.get("moneyOrPoints").getAsString());
        assertEquals("50", op.get("amount").getAsString());
        assertEquals("1", op.get("operateType").getAsString());
    }

    @Test
    public void anEmptyOrZeroAmountGoesNowhere() throws Exception {
        OperateUserAccountActivity_ amount = Robolectric.buildActivity(OperateUserAccountActivity_.class, amountScreenIntent()).setup().get();
        EditText money = (EditText) amount.findViewById(R.id.et_money);
        // The button is not clickable while the field is empty. Any text, even 000, makes it
        // clickable; the zero value is rejected only at the click, with a toast and no next
        // screen.
        assertFalse(amount.findViewById(R.id.btn_operate_account).isClickable());
        money.setText("000");
        assertTrue(amount.findViewById(R.id.btn_operate_account).isClickable());
        amount.findViewById(R.id.btn_operate_account).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(amount).getNextStartedActivity());
        // Clearing the field takes clickability away again.
        money.setText("");
        assertFalse(amount.findViewById(R.id.btn_operate_account).isClickable());
    }

    @Test
    public void onlyAlipayCanPay() throws Exception {
        PaymentOrderActivity_ pay = paymentScreen("20");
        ListView terms = (ListView) pay.findViewById(R.id.lv_pay);
        // Position 1 is a term other than Alipay; the pay tap answers with a toast asking for
        // another method.
        shadowOf(terms).performItemClick(1);
        tapPay(pay);
        assertEquals("请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        // A wait whose condition holds at once, run before the table is checked for a credit the
        // tap might have sent.
        AppTestSupport.waitUntil(() -> true);
        assertTrue(server.table("accountOps").isEmpty());
        // Back on Alipay, the button still answers and the payment goes through.
        shadowOf(terms).performItemClick(0);
        PayTask.succeedNextPayment();
        tapPay(pay);
        AppTestSupport.waitUntil(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        // 100.00 + 20 = 120.00.
        assertEquals("120.00", row(server, "users", "id", "1").get("balance").getAsString());
    }

    @Test
    public void aCreditTheServerRefusesOrNeverGetsIsReportedWithoutACrash() throws Exception {
        PaymentOrderActivity_ pay = paymentScreen("30");
        // Any thread's uncaught exception lands in this list instead of ending the run. The list
        // is copy-on-write because the handler may add to it from other threads while the test
        // reads it.
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // With user 1 removed from the table, the server refuses the credit after a paid
            // Alipay result, and the screen reports a failed recharge.
            server.table("users").removeIf(u -> "1".equals(u.get("id").getAsString()));
            PayTask.succeedNextPayment();
            tapPay(pay);
            AppTestSupport.waitUntil(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));

            // With the server stopped, the credit request gets no answer at all, which must end in
            // the network-failure toast.
            server.stop();
            PayTask.succeedNextPayment();
            tapPay(pay);
            AppTestSupport.waitUntil(() -> "网络访问失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
            // One more wait, so anything thrown after the toast is recorded before the check.
            AppTestSupport.waitUntil(() -> true);
            // The assertion message lists any crashes that were caught.
            assertTrue(String.valueOf(crashes), crashes.isEmpty());
        } finally {
            // Restores the previous handler whatever happened, so later tests do not swallow
            // crashes.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
