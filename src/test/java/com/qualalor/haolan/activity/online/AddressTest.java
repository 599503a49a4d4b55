/*
 * Drives the address screens under Robolectric against a stub server started fresh in each setUp,
 * checking both what the screens show and what lands in the server's addresses table. The first
 * test goes from the manager list into the form screen for a new address, an edit, a set-default
 * and a swipe delete, rebuilding the list by pause and resume after each round trip. The second
 * covers picking an address from the chooser and from the manager opened without extras. Each next
 * screen is built by hand from the intent the previous one started, since Robolectric only records
 * started activities and never launches them.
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

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.wheelview.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Handle to the stub backend; the tests read its tables directly to check what a save, edit or
     * delete sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // User "1" is stored before any activity is built, and the new address is later expected
        // to carry user_id "1".
        storeUser("1", 3);
    }

    @After
    public void tearDown() {
        // The loading dialog is kept in a static field; close it while this test's window lives.
        LoadingDialog.dismiss();
        // Runs queued main-looper work so anything the dismiss scheduled is done before the test
        // ends.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Linear lookup by id in the server's addresses table; it returns null when no row matches,
     * which the delete step uses to show the row is gone.
     */
    private JsonObject address(String id) {
        for (JsonObject a : server.table("addresses")) if (a.get("id").getAsString().equals(id)) return a;
        return null;
    }

    private static void fill(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Clicks the button and returns the toast it produced, or null if there is none. Comparing the
     * toast count before and after tells a new toast from a stale one, since getTextOfLatestToast
     * alone would still return an earlier step's text.
     */
    private static String saveTip(android.app.Activity a, View button) {
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        ShadowLooper.idleMainLooper();
        return ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null;
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() throws Exception {
        // The manager is opened with the flag and flagAddress extras; with them the list still
        // loads the two seeded addresses.
        Intent fromAccount = intentFor(ManageAddressActivity_.class).putExtra("flag", 1).putExtra("flagAddress", "2");
        ActivityController<ManageAddressActivity_> controller = Robolectric.buildActivity(ManageAddressActivity_.class, fromAccount).setup();
        ManageAddressActivity_ manager = controller.get();
        // The list loads asynchronously, so the test polls until the adapter exists and holds both
        // rows before clicking anything.
        AppTestSupport.waitUntil(() -> manager.addressListView.getAdapter() != null && manager.addressListView.getAdapter().getCount() == 2);

        // 新建, with the form's checks
        manager.findViewById(R.id.btn_create_new).performClick();
        // The form's intent carries flag 1 for a new address, against flag 2 for the edit further
        // down.
        Intent addIntent = next(manager, ReceiveAddressActivity_.class);
        assertEquals(1, addIntent.getIntExtra("flag", 0));
        ReceiveAddressActivity_ add = Robolectric.buildActivity(ReceiveAddressActivity_.class, addIntent).setup().get();
        View save = add.findViewById(R.id.btn_save);
        // Each save attempt stops at the first failing field, so the fields are filled in the
        // order the form checks them: name, phone, postal code, city, detail address. A 7-digit
        // phone and a 4-digit code are rejected, while 11 and 6 digits pass.
        assertEquals("请将收货人姓名填写完整", saveTip(add, save));
        fill(add, R.id.et_name, "李四");
        fill(add, R.id.et_tel, "1380000");
        assertEquals("请填写正确的手机号", saveTip(add, save));
        fill(add, R.id.et_tel, "13800000002");
        fill(add, R.id.et_code, "2000");
        assertEquals("请填写正确的邮编", saveTip(add, save));
        fill(add, R.id.et_code, "200001");
        assertEquals("请将城市填写完整", saveTip(add, save));
        add.findViewById(R.id.tv_city).performClick();
        // The city picker is a popup with wheels; the label is checked only by its prefix, leaving
        // the district part open.
        View pop = popup();
        ((WheelView) pop.findViewById(R.id.id_province)).setCurrentItem(1);   // 上海
        pop.findViewById(R.id.btn_commit).performClick();
        assertTrue(text(add.getWindow().getDecorView(), R.id.tv_city).startsWith("上海上海"));
        assertEquals("请将收货人详细地址填写完整", saveTip(add, save));
        fill(add, R.id.et_detail_address, "南京路3号");
        // The row count before saving gives the index of the new row, which is read at position
        // before, the end of the table.
        int before = server.table("addresses").size();
        save.performClick();
        // The save is asynchronous, so the table is checked only once the form is finishing.
        AppTestSupport.waitUntil(add::isFinishing);
        assertEquals(before + 1, server.table("addresses").size());
        JsonObject added = server.table("addresses").get(before);
        assertEquals("上海", added.get("proName").getAsString());
        assertEquals("13800000002", added.get("phonenum").getAsString());
        assertEquals("1", added.get("user_id").getAsString());

        // back on the list: it is read again
        controller.pause().resume();
        AppTestSupport.waitUntil(() -> manager.addressListView.getAdapter().getCount() == 3);

        // edit the second row through its pen icon
        View row = manager.addressListView.getAdapter().getView(1, null, manager.addressListView);
        row.findViewById(R.id.img_edit).performClick();
        Intent editIntent = next(manager, ReceiveAddressActivity_.class);
        // Edit mode is flag 2 plus the address id a2, whose stored city then shows as one joined
        // string.
        assertEquals(2, editIntent.getIntExtra("flag", 0));
        assertEquals("a2", editIntent.getStringExtra("id"));
        ReceiveAddressActivity_ edit = Robolectric.buildActivity(ReceiveAddressActivity_.class, editIntent).setup().get();
        assertEquals("广东广州天河区", text(edit.getWindow().getDecorView(), R.id.tv_city));
        fill(edit, R.id.et_name, "王五");
        // In edit mode the title's right button saves the change; the bottom button is covered
        // next as set-default.
        edit.findViewById(R.id.tx_title_right).performClick();
        AppTestSupport.waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王五", address("a2").get("name").getAsString());
        // Only the name was edited, so the stored cityName is unchanged.
        assertEquals("广州", address("a2").get("cityName").getAsString());

        // the bottom button of the edit screen makes it the default
        ReceiveAddressActivity_ edit2 = Robolectric.buildActivity(ReceiveAddressActivity_.class, editIntent).setup().get();
        edit2.findViewById(R.id.btn_save).performClick();
        // This path is detected by its success tip rather than by the screen finishing.
        AppTestSupport.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", address("a2").get("defaultAddress").getAsString());
        assertEquals("0", address("a1").get("defaultAddress").getAsString());

        // delete by the row's swipe menu; the list read again puts the default first
        controller.pause().resume();
        // After the reload the default address comes first, so a1 moves to position 1, as the next
        // assertion checks before the delete.
        AppTestSupport.waitUntil(() -> manager.addresses.get(0).getId().equals("a2"));
        int position = 1;
        assertEquals("a1", manager.addresses.get(position).getId());
        // The swipe row's second child holds the menu, and its first item is clicked as delete.
        // The confirm dialog's positive button then sends the request.
        ViewGroup swipeRow = (ViewGroup) manager.addressListView.getAdapter().getView(position, null, manager.addressListView);
        ((ViewGroup) swipeRow.getChildAt(1)).getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is gone from the server, and the list drops from three rows to two.
        assertNull(address("a1"));
        assertEquals(2, manager.addressListView.getAdapter().getCount());
    }

    @Test
    public void chooseAnAddressOrManageThem() throws Exception {
        // The chooser loads the same two addresses, and its title's right button starts the
        // manager.
        ChooseAddressActivity_ choose = Robolectric.buildActivity(ChooseAddressActivity_.class, intentFor(ChooseAddressActivity_.class)).setup().get();
        AppTestSupport.waitUntil(() -> choose.addressList.getAdapter() != null && choose.addressList.getAdapter().getCount() == 2);
        choose.findViewById(R.id.tx_title_right).performClick();
        Intent manage = next(choose, ManageAddressActivity_.class);
        // Tapping row 1 sets result code 100, with the address id and its postal code in the
        // result intent.
        clickItem(choose.addressList, 1);
        assertEquals(100, shadowOf(choose).getResultCode());
        assertEquals("a2", shadowOf(choose).getResultIntent().getStringExtra("id"));
        assertEquals("510620", shadowOf(choose).getResultIntent().getStringExtra("code"));

        // the manager opened without extras lists the addresses and hands the tapped one back
        ManageAddressActivity_ manager = Robolectric.buildActivity(ManageAddressActivity_.class, manage).setup().get();
        AppTestSupport.waitUntil(() -> manager.addressListView.getAdapter() != null && manager.addressListView.getAdapter().getCount() == 2);
        clickItem(manager.addressListView, 0);
        assertEquals(100, shadowOf(manager).getResultCode());
        assertEquals("a1", shadowOf(manager).getResultIntent().getStringExtra("id"));
    }
}
