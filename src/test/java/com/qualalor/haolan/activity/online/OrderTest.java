/*
 * Drives the order confirmation screen against the stub server, from product lines through
 * address, delivery, payment, coupon and invoice choices to a placed or refused order. Each test
 * opens OrderDetailActivity_ through open. Each screen the order page starts for a result is built
 * from the recorded intent, acted on, and its result code and intent are handed back with answer.
 * Outcomes are checked both on screen and in the server's orders and cart tables, with lastOrder
 * reading the newest order row. A fresh server is started before every test, and the static
 * loading dialog is closed after each.
 */
package com.qualalor.haolan.activity.online;

import static com.qualalor.haolan.activity.online.OnlineTestSupport.clickItem;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.intentFor;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.next;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.popup;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.storeUser;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.activity.account.GoodsDetailActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Started anew for each test in setUp; its orders and cart tables are where the effects of a
     * submit are checked.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The loading dialog is kept in a static field; close it while this test's window lives.
        LoadingDialog.dismiss();
        // Carries out the dismissal queued on the main thread now, rather than letting it run
        // during a later test.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each argument is one product line as a JSON string, passed in the "products" string list
     * extra. The wait ends once the total shows a currency sign, because the totals callers assert
     * are not filled in before that.
     */
    private OrderDetailActivity_ open(String... products) throws Exception {
        Intent intent = intentFor(OrderDetailActivity_.class).putStringArrayListExtra("products", new ArrayList<>(Arrays.asList(products)));
        OrderDetailActivity_ order = Robolectric.buildActivity(OrderDetailActivity_.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> order.amountText.getText().toString().startsWith("￥"));
        return order;
    }

    private JsonObject lastOrder() {
        // Throws if no order exists yet, so it is only called after a submit.
        List<JsonObject> orders = server.table("orders");
        return orders.get(orders.size() - 1);
    }

    /** Runs the screen the order page opened for a result and hands its answer back. */
    private void answer(OrderDetailActivity_ order, ShadowActivity.IntentForResult started, android.app.Activity screen) {
        // receiveResult matches the reply to the recorded launch by its intent, so started must be
        // the record taken for this very screen.
        shadowOf(order).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void pickRule(String name) {
        // Reads the latest popup window, so the delivery or payment chooser must have just been
        // opened; with no popup this line throws.
        View pop = popup();
        ListView rules = (ListView) pop.findViewById(R.id.lv_rules);
        // Every row whose label equals name is clicked, not only the first. With no match nothing
        // is picked, yet the confirm button below is still pressed.
        for (int i = 0; i < rules.getAdapter().getCount(); i++) {
            View row = rules.getAdapter().getView(i, null, rules);
            if (((TextView) row.findViewById(R.id.tv_pay_online)).getText().toString().equals(name)) {
                rules.performItemClick(row, i, i);
            }
        }
        pop.findViewById(R.id.btn_rules_confirm).performClick();
    }

    @Test
    public void cartOrderWithChosenAddressDeliveryCouponInvoicePaidOnDelivery() throws Exception {
        // User 1's address book holds the two entries the manager lists later.
        storeUser("1", 3);
        // This line carries a cart id, so the submit at the end is expected to delete cart row
        // ct2.
        OrderDetailActivity_ order = open("{\"productId\":\"sku31\",\"amount\":\"1\",\"id\":\"ct2\"}");
        assertEquals("收货人：张三", order.receiverText.getText().toString());
        assertEquals("￥19.90", order.amountText.getText().toString());   // 9.90 + 10.00 freight
        assertEquals("￥10.00", order.freightText.getText().toString());
        assertEquals(1, order.orderListView.getAdapter().getCount());

        // address from the address manager
        order.addressLayout.performClick();
        ShadowActivity.IntentForResult toAddresses = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(99, toAddresses.requestCode);
        ManageAddressActivity_ manager = Robolectric.buildActivity(ManageAddressActivity_.class, toAddresses.intent).setup().get();
        AppTestSupport.waitUntil(() -> manager.addressListView.getAdapter() != null && manager.addressListView.getAdapter().getCount() == 2);
        // Index 1 picks the second address; clicking a row sets the manager's result at once, as
        // the next check reads it without further steps.
        clickItem(manager.addressListView, 1);
        assertEquals(100, shadowOf(manager).getResultCode());
        answer(order, toAddresses, manager);
        assertEquals("收货地址：广东广州天河区体育西路2号", order.addressText.getText().toString());

        // delivery: pick-up costs no freight
        order.expressLayout.performClick();
        pickRule("门店自提");
        // Worked: 19.90 less the 10.00 freight gives 9.90. The total is waited for because it is
        // recomputed after the choice.
        AppTestSupport.waitUntil(() -> order.amountText.getText().toString().equals("￥9.90"));
        assertEquals("门店自提", order.deliverText.getText().toString());

        // pay on delivery
        order.payLayout.performClick();
        pickRule("货到付款");
        // Read without waiting: unlike the delivery choice, the payment label is expected to
        // change at once.
        assertEquals("货到付款", order.payText.getText().toString());

        // coupon
        order.couponLayout.performClick();
        ShadowActivity.IntentForResult toCoupons = shadowOf(order).getNextStartedActivityForResult();
        CouponActivity_ coupons = Robolectric.buildActivity(CouponActivity_.class, toCoupons.intent).setup().get();
        AppTestSupport.waitUntil(() -> coupons.couponList.getAdapter() != null);
        assertEquals(2, coupons.couponList.getAdapter().getCount());
        clickItem(coupons.couponList, 1);   // 新人5元券
        // The title bar's right button confirms the chosen coupon and sets result 102.
        coupons.findViewById(R.id.tx_title_right).performClick();
        assertEquals(102, shadowOf(coupons).getResultCode());
        answer(order, toCoupons, coupons);
        // Worked: 9.90 less the 5.00 coupon gives 4.90.
        AppTestSupport.waitUntil(() -> order.amountText.getText().toString().equals("￥4.90"));
        assertEquals("新人5元券", order.couponText.getText().toString());

        // invoice title
        order.noteLayout.performClick();
        ShadowActivity.IntentForResult toReceipt = shadowOf(order).getNextStartedActivityForResult();
        ReceiptActivity_ receipt = Robolectric.buildActivity(ReceiptActivity_.class, toReceipt.intent).setup().get();
        ((EditText) receipt.findViewById(R.id.et_note)).setText("某某公司");
        receipt.findViewById(R.id.tx_title_right).performClick();
        assertEquals(101, shadowOf(receipt).getResultCode());
        answer(order, toReceipt, receipt);
        assertEquals("某某公司", order.titleText.getText().toString());

        // Counted before submitting, so the check below proves that exactly one order row was
        // added.
        int before = server.table("orders").size();
        order.commitButton.performClick();
        // The submit completes asynchronously; the confirmation dialog showing marks the point at
        // which the order row exists.
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(before + 1, server.table("orders").size());
        JsonObject placed = lastOrder();
        // The server row mirrors the screen: the discounted total, coupon id cp2, the invoice
        // title, payment status "2" for the pay-on-delivery choice, and the chosen address.
        assertEquals("4.90", placed.get("payAmount").getAsString());
        assertEquals("cp2", placed.get("coupon").getAsString());
        assertEquals("某某公司", placed.get("invoiceTitle").getAsString());
        assertEquals("2", placed.get("paymentStatus").getAsString());
        assertEquals("广州", placed.getAsJsonObject("deliveryAddress").get("cityName").getAsString());
        AppTestSupport.waitUntil(() -> server.table("cart").stream().noneMatch(c -> c.get("id").getAsString().equals("ct2")));
        // Confirming the dialog is what closes the order page; idling runs the click's queued work
        // before isFinishing is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(order.isFinishing());
    }

    @Test
    public void alipayLeavesTheOrderUnpaidUnlessThePaymentSucceeds() throws Exception {
        storeUser("1", 3);
        // No cart id this time and no payment choice, so the order uses the default payment shown
        // next.
        OrderDetailActivity_ order = open("{\"productId\":\"sku31\",\"amount\":\"1\"}");
        assertEquals("支付宝", order.payText.getText().toString());
        order.commitButton.performClick();
        // peek leaves the launch in the queue for next() to take and check.
        AppTestSupport.waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        // With no success arranged, the payment fails: the page opens the goods detail for the new
        // order, toasts the failure and closes, while the order keeps status "0".
        Intent failed = next(order, GoodsDetailActivity_.class);
        JsonObject placed = lastOrder();
        assertEquals(placed.get("id").getAsString(), failed.getStringExtra("goodId"));
        assertEquals("2088000000000001", failed.getStringExtra("PARTNER"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("0", placed.get("paymentStatus").getAsString());
        assertTrue(order.isFinishing());

        OrderDetailActivity_ second = open("{\"productId\":\"sku31\",\"amount\":\"1\"}");
        // Set before the click so that the payment this submit makes succeeds.
        PayTask.succeedNextPayment();
        second.commitButton.performClick();
        AppTestSupport.waitUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent paid = next(second, PayResultActivity_.class);
        JsonObject paidOrder = lastOrder();
        assertEquals(paidOrder.get("id").getAsString(), paid.getStringExtra("goodId"));
        // Worked: 9.90 price plus 10.00 freight, unchanged because no choice was made.
        assertEquals("19.90", paid.getStringExtra("amount"));
        // Polled rather than asserted once; the row read above is checked again on each try.
        AppTestSupport.waitUntil(() -> "1".equals(paidOrder.get("paymentStatus").getAsString()));

        // Built from the very intent the order page sent, so it shows that amount and order id.
        PayResultActivity_ result = Robolectric.buildActivity(PayResultActivity_.class, paid).setup().get();
        assertEquals("订单金额：￥19.90", text(result.getWindow().getDecorView(), R.id.tv_amount));
        // The result screen's two buttons lead to the order's detail and back to the store.
        result.findViewById(R.id.btn_order_detail).performClick();
        assertEquals(paidOrder.get("id").getAsString(), next(result, GoodsDetailActivity_.class).getStringExtra("goodId"));
        result.findViewById(R.id.btn_online).performClick();
        next(result, OnlinePharmacyActivity_.class);
    }

    @Test
    public void submitNeedsAnAddressAndGoodsInStockThere() throws Exception {
        // User 2 has no saved address, so the page shows the add-address row and cannot submit.
        storeUser("2", 3);
        OrderDetailActivity_ order = open("{\"productId\":\"sku31\",\"amount\":\"1\"}");
        assertEquals(View.VISIBLE, order.addAddressLayout.getVisibility());
        int before = server.table("orders").size();
        order.commitButton.performClick();
        // The refusal happens on the page itself: idling the looper is enough for the toast, and
        // no order row is added.
        ShadowLooper.idleMainLooper();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.table("orders").size());

        // the address manager of a user without addresses answers with none
        order.addressLayout.performClick();
        ShadowActivity.IntentForResult toAddresses = shadowOf(order).getNextStartedActivityForResult();
        ManageAddressActivity_ manager = Robolectric.buildActivity(ManageAddressActivity_.class, toAddresses.intent).setup().get();
        AppTestSupport.waitUntil(() -> manager.addressListView.getAdapter() != null);
        // Leaving by the back icon still answers with result 100, and with no address chosen the
        // add-address row stays shown.
        manager.findViewById(R.id.imv_title_left).performClick();
        assertEquals(100, shadowOf(manager).getResultCode());
        answer(order, toAddresses, manager);
        assertEquals(View.VISIBLE, order.addAddressLayout.getVisibility());

        // goods out of stock where they are to go: the server's refusal is shown
        AppTestSupport.clearUsers();
        storeUser("1", 3);
        OrderDetailActivity_ order2 = open("{\"productId\":\"sku11\",\"amount\":\"2\"}");
        order2.addressLayout.performClick();
        ShadowActivity.IntentForResult toAddresses2 = shadowOf(order2).getNextStartedActivityForResult();
        ManageAddressActivity_ manager2 = Robolectric.buildActivity(ManageAddressActivity_.class, toAddresses2.intent).setup().get();
        AppTestSupport.waitUntil(() -> manager2.addressListView.getAdapter() != null && manager2.addressListView.getAdapter().getCount() == 2);
        clickItem(manager2.addressListView, 1);   // 广东: none in stock
        answer(order2, toAddresses2, manager2);
        // Waits for the chosen address to be drawn before submitting, so the submit uses it.
        AppTestSupport.waitUntil(() -> order2.addressText.getText().toString().contains("广东"));
        order2.commitButton.performClick();
        // The toast carries the server's refusal; the unchanged count shows that no order was
        // stored.
        AppTestSupport.waitUntil(() -> "库存不足: 感冒灵颗粒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.table("orders").size());

        // the manager opened again hands back the address shown, when left by its back icon
        order2.addressLayout.performClick();
        ShadowActivity.IntentForResult toAddresses3 = shadowOf(order2).getNextStartedActivityForResult();
        // The launch carries the id of the address now chosen, a2.
        assertEquals("a2", toAddresses3.intent.getStringExtra("id"));
        ManageAddressActivity_ manager3 = Robolectric.buildActivity(ManageAddressActivity_.class, toAddresses3.intent).setup().get();
        AppTestSupport.waitUntil(() -> manager3.addressListView.getAdapter() != null && manager3.addressListView.getAdapter().getCount() == 2);
        manager3.findViewById(R.id.imv_title_left).performClick();
        assertEquals("a2", shadowOf(manager3).getResultIntent().getStringExtra("id"));
    }
}
