/*
 * Robolectric tests of the my-orders screen and of the order detail opened from it. The screen
 * holds a consult-order list and a shop-order list, and clicking mall_order switches to the shop
 * list. setUp starts a stub server and stores user 1, and open builds MyAccountActivity_ with that
 * user id. Tests wait on adapter counts, then press row buttons, confirm dialogs, click items or
 * pull up. They check server order rows, toasts, started intents and list contents. The detail
 * tests build GoodsDetailActivity_ from the intent a shop-row click started and drive its single
 * commit button.
 */
package com.qualalor.haolan.activity.account;

import static com.qualalor.haolan.activity.account.AccountTestSupport.pullUp;
import static com.qualalor.haolan.activity.account.AccountTestSupport.row;
import static com.qualalor.haolan.activity.account.AccountTestSupport.storeUser;
import static com.qualalor.haolan.activity.account.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.online.LogisticsActivity_;
import com.qualalor.haolan.widget.PullToRefreshView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** My orders (J4): consult and shop orders, paging, cancel, receipt, logistics, the order detail. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /**
     * A new server is started for each test, so the rows a test changes or adds do not reach the
     * others.
     */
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

    private MyAccountActivity_ open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity_.class);
        intent.putExtra("userId", "1");
        return Robolectric.buildActivity(MyAccountActivity_.class, intent).setup().get();
    }

    private static ListView list(MyAccountActivity_ orders, int id) {
        return (ListView) orders.findViewById(id);
    }

    private static int count(ListView list) {
        // -1 marks a list with no adapter yet, apart from an empty one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The row as the list draws it, with its buttons wired to the screen. */
    private static View rowView(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void ordersCanBeCancelledReceivedAndTracked() throws Exception {
        MyAccountActivity_ orders = open();
        ListView consult = list(orders, R.id.consult_order_list);
        // The consult list loads as soon as the screen opens, with no tab click needed.
        AppTestSupport.waitUntil(() -> count(consult) == 1);
        assertEquals("图文咨询", text(rowView(consult, 0), R.id.order_servicename));

        orders.findViewById(R.id.mall_order).performClick();
        ListView shop = list(orders, R.id.order_list);
        AppTestSupport.waitUntil(() -> count(shop) == 2);
        // Newest first: o2 is waiting for payment, o1 has been shipped.
        View unpaid = rowView(shop, 0);
        View shipped = rowView(shop, 1);
        assertEquals("SO201507050002", text(unpaid, R.id.item_order_numberID));
        // Only the unpaid order shows a cancel button.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.item_goods_delete).getVisibility());
        assertEquals("仓库已经发货", text(shipped, R.id.item_order_trading_type));
        // The shipped order shows a confirm-receipt button.
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.item_comfire_status).getVisibility());
        // a shipped row reused for the unpaid order hides its receipt button again
        View reused = shop.getAdapter().getView(0, rowView(shop, 1), shop);
        // A ListView hands old rows back as convert views, so the adapter must hide the receipt
        // button again. Otherwise an unpaid order would offer receipt confirmation.
        assertEquals(View.GONE, reused.findViewById(R.id.item_comfire_status).getVisibility());

        shipped.findViewById(R.id.item_goods_wuliu).performClick();
        Intent logistics = shadowOf(orders).getNextStartedActivity();
        assertEquals(LogisticsActivity_.class.getName(), logistics.getComponent().getClassName());
        // The logistics button passes the order's tracking number to LogisticsActivity_.
        assertEquals("SF1234567890", logistics.getStringExtra("logistics"));

        shadowOf(shop).performItemClick(0);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(GoodsDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // A shop row click opens GoodsDetailActivity_ with the order id as goodId, along with the
        // payment extras. The key extra is checked only by its first characters.
        assertEquals("o2", detail.getStringExtra("goodId"));
        assertEquals("2088000000000001", detail.getStringExtra("PARTNER"));
        assertEquals("2088000000000001", detail.getStringExtra("SELLER"));
        assertTrue(detail.getStringExtra("RSA_PRIVATE").startsWith("MIIC"));

        unpaid.findViewById(R.id.item_goods_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling asks for confirmation first, and the server is called only after the positive
        // button is pressed.
        assertEquals("您确定取消订单?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the cancel the server row holds status "3".
        assertEquals("3", row(server, "orders", "id", "o2").get("status").getAsString());

        shipped.findViewById(R.id.item_comfire_status).performClick();
        AppTestSupport.waitUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming receipt sets status "2" on the server.
        assertEquals("2", row(server, "orders", "id", "o1").get("status").getAsString());
        // The list is fetched again and shows the new states.
        AppTestSupport.waitUntil(() -> text(rowView(shop, 1), R.id.item_order_trading_type).startsWith("交易成功"));
    }

    private static String footerText(PullToRefreshView pull) {
        // The footer is taken as the pull view's last child, and its label as the footer's second
        // child. A change in that layout breaks this lookup.
        ViewGroup footer = (ViewGroup) pull.getChildAt(pull.getChildCount() - 1);
        return ((TextView) footer.getChildAt(1)).getText().toString();
    }

    @Test
    public void cancellingFailsWhenTheServerRefusesOrIsGone() throws Exception {
        MyAccountActivity_ orders = open();
        orders.findViewById(R.id.mall_order).performClick();
        ListView shop = list(orders, R.id.order_list);
        AppTestSupport.waitUntil(() -> count(shop) == 2);
        View unpaid = rowView(shop, 0);
        // Paid meanwhile elsewhere: the server refuses to cancel it.
        row(server, "orders", "id", "o2").addProperty("paymentStatus", "1");
        unpaid.findViewById(R.id.item_goods_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> "取消失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the order keeps status "0".
        assertEquals("0", row(server, "orders", "id", "o2").get("status").getAsString());

        // Uncaught exceptions from any thread are collected instead of ending the run. The list is
        // copy-on-write because the handler may add to it from another thread.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // With the server stopped, the receipt request below cannot succeed.
            server.stop();
            // Row 1 is the shipped order, whose receipt button sends the request.
            rowView(shop, 1).findViewById(R.id.item_comfire_status).performClick();
            // The error handler marks the list's footer as failed.
            PullToRefreshView pull = (PullToRefreshView) orders.findViewById(R.id.pull_refresh_view);
            String failed = orders.getString(R.string.pull_to_refresh_footer_failed_label);
            AppTestSupport.waitUntil(() -> failed.equals(footerText(pull)));
            AppTestSupport.waitUntil(() -> true);
            // The failure message lists whatever crashed.
            assertTrue(String.valueOf(crashes), crashes.isEmpty());
        } finally {
            // The earlier handler is restored even when an assertion fails, so later tests keep
            // it.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void pullingUpLoadsTheNextPageOfEachList() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Twelve consult copies of h1 become phone consults with later createTime values. So
            // h1, the only picture-and-text consult, sorts last: 1 + 12 = 13 rows.
            JsonObject c = row(server, "consultOrders", "id", "h1").deepCopy();
            c.addProperty("id", "hx" + i);
            c.addProperty("serviceName", "电话咨询");
            c.addProperty("createTime", 1436000000000L + i);
            server.table("consultOrders").add(c);
            JsonObject o = row(server, "orders", "id", "o2").deepCopy();
            o.addProperty("id", "ox" + i);
            // Each shop copy of o2 gets a createTime string with day 10 + i. The two fixture
            // orders plus twelve copies make 14 rows.
            o.addProperty("createTime", "2015-08-" + (10 + i) + " 10:00:00");
            server.table("orders").add(o);
        }
        MyAccountActivity_ orders = open();
        ListView consult = list(orders, R.id.consult_order_list);
        AppTestSupport.waitUntil(() -> count(consult) == 10);
        pullUp((PullToRefreshView) orders.findViewById(R.id.pull_refresh_view), consult);
        AppTestSupport.waitUntil(() -> count(consult) == 13);
        assertEquals("图文咨询", text(rowView(consult, 12), R.id.order_servicename));

        // The list loaded on resume, then again for the tab: pull only once both are shown.
        ListView shop = list(orders, R.id.order_list);
        AppTestSupport.waitUntil(() -> count(shop) == 10);
        // The first adapter is kept so the wait below can tell when the tab's own load has
        // replaced it.
        ListAdapter onResume = shop.getAdapter();
        orders.findViewById(R.id.mall_order).performClick();
        AppTestSupport.waitUntil(() -> shop.getAdapter() != onResume && count(shop) == 10);
        // The shop list sits in its own pull view, with a different id from the consult list's.
        pullUp((PullToRefreshView) orders.findViewById(R.id.pull_to_refresh_view), shop);
        AppTestSupport.waitUntil(() -> count(shop) == 14);
        // Index 13, the last row, holds the fixture order with the lowest number, after the newer
        // copies.
        assertEquals("SO201507020001", text(rowView(shop, 13), R.id.item_order_numberID));
    }

    @Test
    public void anEmptyShopListLeavesTheConsultListPaging() throws Exception {
        // With no shop orders the shop list loads empty, and the consult list must still page from
        // 10 to 13.
        server.table("orders").clear();
        for (int i = 0; i < 12; i++) {
            JsonObject c = row(server, "consultOrders", "id", "h1").deepCopy();
            c.addProperty("id", "hx" + i);
            server.table("consultOrders").add(c);
        }
        MyAccountActivity_ orders = open();
        ListView consult = list(orders, R.id.consult_order_list);
        ListView shop = list(orders, R.id.order_list);
        AppTestSupport.waitUntil(() -> count(consult) == 10 && count(shop) == 0);
        pullUp((PullToRefreshView) orders.findViewById(R.id.pull_refresh_view), consult);
        AppTestSupport.waitUntil(() -> count(consult) == 13);
    }

    /**
     * Opens the orders screen and switches to the shop list, then clicks the row at the position
     * given. It builds the detail screen from the started intent and waits until the order number
     * has loaded.
     */
    private GoodsDetailActivity_ detailOfRow(int position) throws Exception {
        MyAccountActivity_ orders = open();
        orders.findViewById(R.id.mall_order).performClick();
        ListView shop = list(orders, R.id.order_list);
        AppTestSupport.waitUntil(() -> count(shop) == 2);
        shadowOf(shop).performItemClick(position);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        GoodsDetailActivity_ detail = Robolectric.buildActivity(GoodsDetailActivity_.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        AppTestSupport.waitUntil(() -> text(root, R.id.tv_goods_num).startsWith("SO"));
        return detail;
    }

    @Test
    public void theOrderDetailPaysThroughAlipay() throws Exception {
        GoodsDetailActivity_ detail = detailOfRow(0);
        View root = detail.getWindow().getDecorView();
        // The status line joins the review, payment and shipping states with dashes.
        assertEquals("等待审核-未付款-未发货", text(root, R.id.tv_goods_status));
        assertEquals("￥68.00", text(root, R.id.tv_amount));
        assertEquals("支付宝", text(root, R.id.tv_pay));
        assertTrue(text(root, R.id.tv_receiver).startsWith("收货人："));
        // An unpaid order's commit button offers payment.
        assertEquals("去支付", text(root, R.id.btn_commit));

        detail.findViewById(R.id.btn_commit).performClick();
        // Before succeedNextPayment is called, a payment attempt ends with the failure toast and
        // the server's paymentStatus stays "0".
        AppTestSupport.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", row(server, "orders", "id", "o2").get("paymentStatus").getAsString());

        PayTask.succeedNextPayment();
        detail.findViewById(R.id.btn_commit).performClick();
        // The wait is on the server row, and the success toast is checked once it has changed.
        AppTestSupport.waitUntil(() -> "1".equals(row(server, "orders", "id", "o2").get("paymentStatus").getAsString()));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderDetailConfirmsReceipt() throws Exception {
        GoodsDetailActivity_ detail = detailOfRow(1);
        View root = detail.getWindow().getDecorView();
        assertEquals("审核通过-已付款-已发货", text(root, R.id.tv_goods_status));
        // A shipped order's commit button confirms receipt instead of paying.
        assertEquals("确认收货", text(root, R.id.btn_commit));
        detail.findViewById(R.id.btn_commit).performClick();
        AppTestSupport.waitUntil(() -> "2".equals(row(server, "orders", "id", "o1").get("status").getAsString()));
        AppTestSupport.waitUntil(detail::isFinishing);
        // The detail screen finishes with ORDER_RECEIPT_SUCCESS as its result code.
        assertEquals(ApiConstants.ORDER_RECEIPT_SUCCESS, shadowOf(detail).getResultCode());
    }
}
