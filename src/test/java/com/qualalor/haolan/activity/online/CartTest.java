/*
 * Checks the cart screens against the stub server's cart table. It covers the list with its
 * per-row and select-all checkboxes and running total, and the checkout intent that carries the
 * ticked rows. It also covers the empty state and the edit screen, where quantities, specs and
 * deletions go to the server and are handed back to the cart as an activity result. Each test
 * stores a user before opening the cart, and the tests expect user "1" to have two rows and user
 * "2" none. waitUntil is used wherever a server round trip is involved, and server rows are read
 * directly to confirm what was sent.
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

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.TagsLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The loading dialog is kept in a static field; close it while this test's window lives.
        LoadingDialog.dismiss();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Finds a cart row by id; it returns null once the row is deleted, which the delete step waits
     * for.
     */
    private JsonObject cartRow(String id) {
        for (JsonObject c : server.table("cart")) if (c.get("id").getAsString().equals(id)) return c;
        return null;
    }

    /**
     * Flattens an order intent's products extra, a list of JSON strings, into
     * "id:productIdxamount" entries, so a whole selection compares as one string such as
     * "[ct1:sku11x2]".
     */
    private static List<String> products(Intent order) {
        List<String> out = new ArrayList<>();
        for (String s : order.getStringArrayListExtra("products")) {
            JsonObject o = JsonParser.parseString(s).getAsJsonObject();
            out.add(o.get("id").getAsString() + ":" + o.get("productId").getAsString() + "x" + o.get("amount").getAsString());
        }
        return out;
    }

    private ShoppingListActivity_ openCart() throws Exception {
        ShoppingListActivity_ cart = Robolectric.buildActivity(ShoppingListActivity_.class, intentFor(ShoppingListActivity_.class)).setup().get();
        // Waits for both the response and the adapter, because the cart loads asynchronously after
        // setup.
        AppTestSupport.waitUntil(() -> cart.merchandisesResponse != null && cart.listView.getAdapter() != null);
        return cart;
    }

    @Test
    public void cartRowsTickedOneByOneOrAllGiveTheTotalAndCheckout() throws Exception {
        storeUser("1", 3);
        ShoppingListActivity_ cart = openCart();
        ListView list = cart.listView;
        assertEquals(2, list.getAdapter().getCount());
        View row0 = list.getAdapter().getView(0, null, list);
        assertEquals("感冒灵颗粒", text(row0, R.id.txt_name));
        assertEquals("数量X2", text(row0, R.id.txt_number));
        // Nothing is ticked at the start, so the total reads 0.00.
        assertEquals("0.00", text(cart.getWindow().getDecorView(), R.id.txt_now_price));

        cart.findViewById(R.id.rel_js).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        // With no row ticked, checkout only shows a tip and starts no activity.
        assertNull(shadowOf(cart).getNextStartedActivity());

        row0.findViewById(R.id.cb_shop).performClick();
        // Ticking row 0, quantity 2, gives 25.00, which puts its unit price at 12.50.
        assertEquals("25.00", cart.txtNowPrice.getText().toString());
        cart.findViewById(R.id.rel_js).performClick();
        assertEquals("[ct1:sku11x2]", products(next(cart, OrderDetailActivity_.class)).toString());

        cart.cbAll.performClick();
        // Select-all adds row 1, one unit at 9.90, so 25.00 + 9.90 = 34.90; a second click clears
        // both rows back to 0.00.
        assertEquals("34.90", cart.txtNowPrice.getText().toString());
        cart.findViewById(R.id.rel_js).performClick();
        assertEquals("[ct1:sku11x2, ct2:sku31x1]", products(next(cart, OrderDetailActivity_.class)).toString());
        cart.cbAll.performClick();
        assertEquals("0.00", cart.txtNowPrice.getText().toString());

        // all ticked, then one unticked: the other stays selected
        cart.cbAll.performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_shop).performClick();
        assertEquals("9.90", cart.txtNowPrice.getText().toString());
        cart.findViewById(R.id.rel_js).performClick();
        assertEquals("[ct2:sku31x1]", products(next(cart, OrderDetailActivity_.class)).toString());

        // A plain item click opens the product page with the row's product id, p3 for row 1,
        // rather than going to checkout.
        clickItem(list, 1);
        assertEquals("p3", next(cart, DrugDetailActivity_.class).getStringExtra("drugId"));
    }

    @Test
    public void emptyCartSaysSo() throws Exception {
        storeUser("2", 3);
        ShoppingListActivity_ cart = openCart();
        // An empty cart shows the empty-state layout and hides the list.
        assertEquals(View.VISIBLE, cart.llLoadNull.getVisibility());
        assertEquals(View.GONE, cart.listView.getVisibility());
        cart.findViewById(R.id.rel_js).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("购物车中还没有商品，赶快去添加吧~!", ShadowToast.getTextOfLatestToast());
        // On an empty cart the title's right button starts nothing.
        cart.findViewById(R.id.tx_title_right).performClick();
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /**
     * Builds and dispatches a single ACTION_DOWN at (1, 1), then recycles the event. No ACTION_UP
     * follows, so only down handling reacts.
     */
    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void editingQuantitiesSpecsAndDeletingRowsGoesBackToTheCart() throws Exception {
        storeUser("1", 3);
        ShoppingListActivity_ cart = openCart();
        cart.findViewById(R.id.tx_title_right).performClick();
        // The edit screen is started for a result, so its intent comes from the for-result record;
        // the same intent is used later to deliver the result back.
        Intent editIntent = shadowOf(cart).getNextStartedActivityForResult().intent;
        ShopListEditActivity_ edit = Robolectric.buildActivity(ShopListEditActivity_.class, editIntent).setup().get();
        ListView list = edit.listView;
        assertEquals(2, list.getAdapter().getCount());

        // + on the first row
        View row0 = list.getAdapter().getView(0, null, list);
        // The plus icon raises ct1 from 2 to 3. The wait checks both the server row and a freshly
        // built row view, since the update is asynchronous.
        row0.findViewById(R.id.img_add).performClick();
        AppTestSupport.waitUntil(() -> cartRow("ct1").get("productBuyNum").getAsInt() == 3
                && text(list.getAdapter().getView(0, null, list), R.id.txt_number).equals("3"));

        // - on the second row stops at 1
        list.getAdapter().getView(1, null, list).findViewById(R.id.img_min).performClick();
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());

        // a typed quantity
        View row = list.getAdapter().getView(0, null, list);
        EditText number = (EditText) row.findViewById(R.id.txt_number);
        // Two down events reach the quantity field before a value is typed; the typed 5 then
        // reaches the server row.
        touch(number);
        touch(number);
        number.setText("5");
        AppTestSupport.waitUntil(() -> cartRow("ct1").get("productBuyNum").getAsInt() == 5
                && text(list.getAdapter().getView(0, null, list), R.id.txt_number).equals("5"));
        // more than the stock: the server's refusal is shown and the cart keeps 5
        number.setText("100");
        // 100 is more than the stock, so the server rejects it. The test waits for the rejection
        // tip, and the stored quantity stays 5.
        AppTestSupport.waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, cartRow("ct1").get("productBuyNum").getAsInt());

        // another spec through the popup
        list.getAdapter().getView(0, null, list).findViewById(R.id.rel_lb).performClick();
        View pop = popup();
        // The popup's content layout holds the spec tags as its second child. Tag 1 is the other
        // spec, and its stock of 8 loads before the commit.
        TagsLayout tags = (TagsLayout) ((LinearLayout) pop.findViewById(R.id.content_layout)).getChildAt(1);
        tags.getChildAt(1).performClick();   // 20袋/盒
        AppTestSupport.waitUntil(() -> text(pop, R.id.remian_tv).equals("库存8件"));
        pop.findViewById(R.id.commit_btn).performClick();
        // The spec change swaps ct1's sku to sku12 and keeps the quantity at 5.
        AppTestSupport.waitUntil(() -> "sku12".equals(cartRow("ct1").get("productSkuId").getAsString()));
        assertEquals(5, cartRow("ct1").get("productBuyNum").getAsInt());

        // delete: nothing ticked, then the second row
        edit.findViewById(R.id.rel_delete).performClick();
        ShadowLooper.idleMainLooper();
        // Delete with nothing ticked only shows a tip.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.cb_shop).performClick();
        edit.findViewById(R.id.rel_delete).performClick();
        // Delete asks for confirmation, and the positive button sends it; the row then leaves both
        // the server and the list.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> cartRow("ct2") == null && list.getAdapter().getCount() == 1);

        // 完成 hands the edited cart back
        edit.findViewById(R.id.tx_title_right).performClick();
        // The result is delivered to the cart by hand, because Robolectric does not route activity
        // results itself. The cart then shows ct1 with the edited quantity 5.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(cart).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        View shown = cart.listView.getAdapter().getView(0, null, cart.listView);
        assertEquals("数量X5", text(shown, R.id.txt_number));
    }
}
