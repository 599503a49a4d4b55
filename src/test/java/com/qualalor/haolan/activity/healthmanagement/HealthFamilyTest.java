/*
 * Exercises the family medicine chest screens against the stub server. The tests cover the user's
 * drug list, deleting by long press, loading the next page by pulling up, the first-run tips, the
 * barcode scanner feeding the add form, and the checks and saves of the add and edit form. The
 * chest is reached through HealthManagementTest.openedForUser and is waited on until its adapter
 * holds an exact row count; the stub starts with two drugs. The scanner's result comes from the
 * camera.scan system property, which tearDown clears so a scanned value cannot leak into later
 * tests. Clicks that open dialogs are followed by idling the main looper so the dialogs and their
 * results exist before assertions.
 */
package com.qualalor.haolan.activity.healthmanagement;

import static com.qualalor.haolan.activity.advisory.FindDoctorTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.PullToRefreshView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The family medicine chest (jobs 24 and 25): list, delete, scan, add and edit. */
@RunWith(RobolectricTestRunner.class)
public class HealthFamilyTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        System.clearProperty("camera.scan");
    }

    private HealthFamilyActivity_ chest() throws Exception {
        // Two rows is the chest the stub server starts with.
        return chest(2);
    }

    /** Opens the chest through the hub and waits until it lists this many drugs. */
    private HealthFamilyActivity_ chest(int rows) throws Exception {
        Intent intent = HealthManagementTest.openedForUser(R.id.iv_family_medicine);
        final HealthFamilyActivity_ chest = Robolectric.buildActivity(HealthFamilyActivity_.class, intent).setup().get();
        final ListView list = (ListView) chest.findViewById(R.id.lv_health_family);
        // Waiting for the exact count, not just a set adapter, keeps a list that is still loading
        // from being read as final.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return chest;
    }

    private String name(JsonObject row) {
        return row.get("name").getAsString();
    }

    /**
     * Month is zero-based as in DatePickerDialog.updateDate, so (2018, 11, 31) is shown as
     * 2018-12-31. Idling after the click lets the picker appear, and idling after confirming lets
     * the date reach the form.
     */
    private void pickDate(HealthFamilyAddActivity_ form, int layout, int year, int month, int day) {
        form.findViewById(layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The right title button submits the form. Idling lets its validation toast or its request
     * start before the caller asserts.
     */
    private void complete(HealthFamilyAddActivity_ form) {
        form.findViewById(R.id.tx_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheUsersDrugsAndDeletesOneByLongPress() throws Exception {
        HealthFamilyActivity_ chest = chest();
        ListView list = (ListView) chest.findViewById(R.id.lv_health_family);
        assertEquals("阿莫西林胶囊", ((TextView) list.getChildAt(0).findViewById(R.id.chest_name)).getText().toString());
        assertEquals("2017-01-09", ((TextView) list.getChildAt(0).findViewById(R.id.chest_validity)).getText().toString());

        // Calls the list's long-click listener directly for row 0, then confirms deletion in the
        // dialog it opens.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
        // The first drug is removed on the server, leaving only the second.
        assertEquals(1, server.table("medicineChest").size());
        assertEquals("感冒灵颗粒", name(server.table("medicineChest").get(0)));

        // A drug already gone on the server stays listed and the user is told.
        server.table("medicineChest").clear();
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void pullingUpAppendsTheNextPage() throws Exception {
        // Ten copies of the first drug, each with a new id and name, bring the server to twelve
        // rows. The first page shows ten, so pulling up appends the last two, and position 11 is
        // the final copy, 药9.
        for (int i = 0; i < 10; i++) {
            JsonObject drug = server.table("medicineChest").get(0).deepCopy();
            drug.addProperty("id", "mx" + i);
            drug.addProperty("name", "药" + i);
            server.table("medicineChest").add(drug);
        }
        HealthFamilyActivity_ chest = chest(10);
        ListView list = (ListView) chest.findViewById(R.id.lv_health_family);
        pullUp((PullToRefreshView) chest.findViewById(R.id.pull_refresh_view), list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals("药9", ((TextView) list.getAdapter().getView(11, null, list).findViewById(R.id.chest_name)).getText().toString());
    }

    @Test
    public void theFirstRunTipsShowTheAddThenTheScanButtonOnce() throws Exception {
        HealthFamilyActivity_ chest = chest();
        View tip = chest.findViewById(R.id.img_tip);
        View scanTip = chest.findViewById(R.id.img_san_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(View.VISIBLE, scanTip.getVisibility());
        scanTip.performClick();
        assertEquals(View.GONE, scanTip.getVisibility());

        // A newly opened chest shows no tip, so the dismissal is remembered beyond the first
        // activity.
        assertEquals(View.GONE, chest().findViewById(R.id.img_tip).getVisibility());
    }

    @Test
    public void aScannedCodeFillsTheAddFormWhichSavesTheDrug() throws Exception {
        HealthFamilyActivity_ chest = chest();
        chest.findViewById(R.id.imv_scan).performClick();
        Intent scan = shadowOf(chest).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());

        // Nothing read: the scanner stays open with a tip.
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未识别到条码，请对准药盒上的条码", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.isFinishing());

        // With a scanned value set, a new scanner finishes and starts the add form with the value
        // as the drug name.
        System.setProperty("camera.scan", "维生素C片");
        capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(capture.isFinishing());
        Intent add = shadowOf(capture).getNextStartedActivity();
        assertEquals(HealthFamilyAddActivity_.class.getName(), add.getComponent().getClassName());

        HealthFamilyAddActivity_ form = Robolectric.buildActivity(HealthFamilyAddActivity_.class, add).setup().get();
        assertEquals("添加药箱", ((TextView) form.findViewById(R.id.tx_title_center)).getText().toString());
        assertEquals("维生素C片", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_base_info)).setText("补充维生素C");
        // Month 0 is January, so this date shows as 2016-01-05.
        pickDate(form, R.id.createPeriod_layout, 2016, 0, 5);
        pickDate(form, R.id.validityPeriod_layout, 2018, 11, 31);
        assertEquals("2016-01-05", ((TextView) form.findViewById(R.id.tv_create_time)).getText().toString());
        assertEquals("2018-12-31", ((TextView) form.findViewById(R.id.tv_validity_data)).getText().toString());
        complete(form);

        AppTestSupport.waitUntil(form::isFinishing);
        List<JsonObject> rows = server.table("medicineChest");
        // The new drug is appended as the third row and carries userId 1 from the user the hub
        // opened the chest for.
        assertEquals(3, rows.size());
        JsonObject added = rows.get(2);
        assertEquals("维生素C片", name(added));
        assertEquals("1", added.get("userId").getAsString());
        assertEquals("补充维生素C", added.get("baseinfo").getAsString());
        assertEquals("2018-12-31", added.get("validity").getAsString());
    }

    @Test
    public void theFormNamesTheFirstProblemAndSendsNothing() throws Exception {
        // The add form is built directly from its extras rather than through the scanner.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), HealthFamilyAddActivity_.class)
                .putExtra("tempValue", "0").putExtra("userId", "1");
        HealthFamilyAddActivity_ form = Robolectric.buildActivity(HealthFamilyAddActivity_.class, add).setup().get();
        // Each submit reports only the first unmet check, in this order: name, symptoms,
        // production date, validity date, and then validity not before production.
        complete(form);
        assertEquals("药品名不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_name)).setText("维生素C片");
        complete(form);
        assertEquals("主治症状不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_base_info)).setText("补充维生素C");
        complete(form);
        assertEquals("生产日期不能为为空", ShadowToast.getTextOfLatestToast());

        pickDate(form, R.id.createPeriod_layout, 2016, 5, 1);
        complete(form);
        assertEquals("有效日期不能为为空", ShadowToast.getTextOfLatestToast());

        // Month 4 is May, so validity 2016-05-30 falls before production 2016-06-01 and is
        // rejected.
        pickDate(form, R.id.validityPeriod_layout, 2016, 4, 30);
        complete(form);
        assertEquals("有效日期无效", ShadowToast.getTextOfLatestToast());

        assertFalse(form.isFinishing());
        // None of the rejected submits finished the form or added a row on the server.
        assertEquals(2, server.table("medicineChest").size());
    }

    @Test
    public void aDrugOpensItsEditFormAndSavesTheChange() throws Exception {
        HealthFamilyActivity_ chest = chest();
        ListView list = (ListView) chest.findViewById(R.id.lv_health_family);
        // Row 1 is 感冒灵颗粒, and clicking it opens the same form titled for editing, already filled
        // in.
        shadowOf(list).performItemClick(1);
        Intent edit = shadowOf(chest).getNextStartedActivity();
        assertEquals(HealthFamilyAddActivity_.class.getName(), edit.getComponent().getClassName());

        HealthFamilyAddActivity_ form = Robolectric.buildActivity(HealthFamilyAddActivity_.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("修改药箱", ((TextView) form.findViewById(R.id.tx_title_center)).getText().toString());
        assertEquals("感冒灵颗粒", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
        assertEquals("2015-03-01", ((TextView) form.findViewById(R.id.tv_create_time)).getText().toString());
        ((EditText) form.findViewById(R.id.et_base_info)).setText("风寒感冒");
        complete(form);

        AppTestSupport.waitUntil(form::isFinishing);
        // The edit replaces row 1 in place, so the name stays and the row count remains two.
        JsonObject changed = server.table("medicineChest").get(1);
        assertEquals("感冒灵颗粒", name(changed));
        assertEquals("风寒感冒", changed.get("baseinfo").getAsString());
        assertEquals(2, server.table("medicineChest").size());

        // A drug removed meanwhile cannot be saved: the form stays with a tip.
        server.table("medicineChest").clear();
        // A new form built from the same edit intent targets a drug that has been removed from the
        // server.
        form = Robolectric.buildActivity(HealthFamilyAddActivity_.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        complete(form);
        AppTestSupport.waitUntil(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // After the failed save the latest dialog is closed again, and the form stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
