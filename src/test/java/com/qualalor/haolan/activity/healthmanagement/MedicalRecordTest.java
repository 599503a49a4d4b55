/*
 * Tests the medical-record list and its detail form against the stub server's medicalRecords
 * table, which starts with one record. records() opens the list with the intent the hub builds for
 * user "1", so the list and the forms it opens carry that user id. The detail form opens
 * read-only. Its title action first switches to editing and then saves. The add test fills the
 * form in stages, checks each validation toast, attaches one camera photo and one gallery photo,
 * and then reads the new server row and the uploaded file. MediaScanner is a minimal
 * ContentProvider registered under the media-store authority for the camera step.
 */
package com.qualalor.haolan.activity.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.util.pickimage.PickImageData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Medical records (job 26): list, view, edit, add with a photo, delete. */
@RunWith(RobolectricTestRunner.class)
public class MedicalRecordTest {

    /**
     * Kept so tests can read the server's tables and files after a save, and stop the server to
     * force a failure.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server starts for each test, so the table always begins with its single seed
        // record.
        server = AppTestSupport.startServer();
        // The form's pictures are process-wide and only its onDestroy clears them.
        PickImageData.selectedImages.clear();
        // The counter is reset together with the list, so a new form starts with no pictures and a
        // zero count.
        PickImageData.count = 0;
    }

    private ElectronicMedicalRecordActivity_ records() throws Exception {
        // Goes through the hub, so the list's intent carries userId "1". The add test's new row
        // checks for that id.
        Intent intent = HealthManagementTest.openedForUser(R.id.iv_electronic_medical_record);
        ElectronicMedicalRecordActivity_ list = Robolectric.buildActivity(ElectronicMedicalRecordActivity_.class, intent).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.lv_medical_record);
        // The adapter's count alone does not show that the row view exists. Tests read the row
        // with getChildAt(0), so the wait also requires one laid-out child.
        AppTestSupport.waitUntil(() -> listView.getAdapter().getCount() == 1 && listView.getChildCount() == 1);
        return list;
    }

    private String text(Activity activity, int id) {
        // Reads any TextView or EditText as plain text.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private void titleAction(Activity activity) {
        // The same title-bar button acts as "add" on the list and as "edit"/"save" on the form.
        activity.findViewById(R.id.tx_title_right).performClick();
        // Idles the looper so the click's posted work, such as started intents and toasts, has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRecordOpensReadOnlyAndItsEditIsSaved() throws Exception {
        ElectronicMedicalRecordActivity_ list = records();
        ListView listView = (ListView) list.findViewById(R.id.lv_medical_record);
        // The seed record's patient, 张三, is shown in the first row.
        assertEquals("张三", ((TextView) listView.getChildAt(0).findViewById(R.id.record_patient)).getText().toString());

        shadowOf(listView).performItemClick(0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ElectronicMedicalRecordDetailActivity_.class.getName(), open.getComponent().getClassName());
        ElectronicMedicalRecordDetailActivity_ detail = Robolectric.buildActivity(ElectronicMedicalRecordDetailActivity_.class, open).setup().get();
        // The form loads the record from the server, so the test waits for the illness field
        // before checking the other fields.
        AppTestSupport.waitUntil(() -> "普通感冒".equals(text(detail, R.id.basic_condition_et)));
        assertEquals("张三", text(detail, R.id.name_et));
        // The server stores sex as a code. The form shows it as 男, and the save writes "M" back.
        assertEquals("男", text(detail, R.id.sex_et));
        assertEquals("2015-06-20", text(detail, R.id.date_tv));
        assertEquals("呼吸内科", text(detail, R.id.section_et));
        // A form opened from the list starts with its fields disabled.
        assertFalse(detail.findViewById(R.id.name_et).isEnabled());

        titleAction(detail);
        // The first press enables the fields and relabels the button 保存. The second press saves.
        assertTrue(detail.findViewById(R.id.name_et).isEnabled());
        assertEquals("保存", text(detail, R.id.tx_title_right));
        type(detail, R.id.basic_condition_et, "流行性感冒");
        titleAction(detail);

        // Saving finishes the form with RESULT_OK only after the server has accepted the record.
        AppTestSupport.waitUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        JsonObject saved = server.table("medicalRecords").get(0);
        assertEquals("流行性感冒", saved.get("illness").getAsString());
        assertEquals("M", saved.get("sex").getAsString());
        assertEquals("张三", saved.get("patientname").getAsString());

        // Handing RESULT_OK back to the list makes it reload. The wait passes only once the row
        // shows the edited illness.
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        AppTestSupport.waitUntil(() -> "流行性感冒".equals(
                ((TextView) listView.getChildAt(0).findViewById(R.id.record_illness)).getText().toString()));
    }

    @Test
    public void aNewRecordNeedsEveryFieldAndSavesItsPhoto() throws Exception {
        ElectronicMedicalRecordActivity_ list = records();
        // On the list, the title action opens an empty form for a new record, with its fields
        // already enabled.
        titleAction(list);
        Intent add = shadowOf(list).getNextStartedActivity();
        ElectronicMedicalRecordDetailActivity_ form = Robolectric.buildActivity(ElectronicMedicalRecordDetailActivity_.class, add).setup().get();
        assertTrue(form.findViewById(R.id.name_et).isEnabled());

        // Saving an empty form is refused with 请完善基本信息, so name, age, section, sex and date are
        // required first.
        titleAction(form);
        AppTestSupport.waitUntil(() -> "请完善基本信息".equals(ShadowToast.getTextOfLatestToast()));

        type(form, R.id.name_et, "李四");
        type(form, R.id.age_et, "45");
        type(form, R.id.section_et, "消化内科");
        form.findViewById(R.id.sex_et).performClick();
        // Sex is chosen from a popup window, not typed. Its woman option sets the field to 女.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.woman_tv).performClick();
        assertEquals("女", text(form, R.id.sex_et));
        form.findViewById(R.id.date_tv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March and the field starts with
        // "2016-03-". Only that prefix is checked.
        picker.updateDate(2016, 2, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(form, R.id.date_tv).startsWith("2016-03-"));
        // With the basic fields filled, a save is refused a second time, now for the missing
        // condition and diagnosis.
        titleAction(form);
        AppTestSupport.waitUntil(() -> "请完善病情及诊断".equals(ShadowToast.getTextOfLatestToast()));

        type(form, R.id.basic_condition_et, "胃痛三天");
        type(form, R.id.diagnostic_information_et, "慢性胃炎，少食多餐。");
        // The grid's last cell adds a photo from the camera.
        GridView grid = (GridView) form.findViewById(R.id.attachment_gv);
        // populateItems creates the grid's cells, so item clicks reach its adapter. With no
        // pictures, position 0 is the add cell.
        shadowOf(grid).populateItems();
        grid.performItemClick(null, 0, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        popup.findViewById(R.id.take_phone_tv).performClick();
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The form names the photo file in EXTRA_OUTPUT. The test writes a real 40×30 JPEG there,
        // as a camera would.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the form has to read the photo from the file it
        // named itself.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // The next cell picks one from the gallery, whose path the media store gives.
        grid.performItemClick(null, 1, 1);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.select_phone_tv).performClick();
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        final File original = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(original)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        long originalSize = original.length();
        Uri picked = Uri.parse("content://gallery.example/images/7");
        // The content resolver answers the picked uri with a one-row cursor. It reports DATA at
        // column 0 and always returns the local file's path, so the form resolves the uri to that
        // file.
        shadowOf(form.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return original.getPath();
            }

            @Override
            public void close() {
            }
        });
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked gallery file keeps its size, so the attachment is not written back over the
        // user's original.
        assertEquals(originalSize, original.length());
        titleAction(form);

        AppTestSupport.waitUntil(form::isFinishing);
        List<JsonObject> rows = server.table("medicalRecords");
        // The table now holds the seed record and the new one, in that order.
        assertEquals(2, rows.size());
        JsonObject added = rows.get(1);
        assertEquals("李四", added.get("patientname").getAsString());
        assertEquals("F", added.get("sex").getAsString());
        // The new record's userId comes from the hub's intent, passed on through the list.
        assertEquals("1", added.get("userId").getAsString());
        JsonArray pictures = added.getAsJsonArray("piclist");
        // Both the camera and the gallery photos are saved with the record.
        assertEquals(2, pictures.size());
        String address = pictures.get(0).getAsJsonObject().get("logoFile").getAsString();
        // The server keeps uploads under the last path segment of each picture's logoFile address.
        assertNotNull(server.uploadedFile(address.substring(address.lastIndexOf('/') + 1)));
    }

    @Test
    public void aSaveThatCannotReachTheServerKeepsTheForm() throws Exception {
        // Opens the seed record r1 directly, without the list, with the user id that the list
        // would pass.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ElectronicMedicalRecordDetailActivity_.class)
                .putExtra("id", "r1").putExtra("userId", "1");
        ElectronicMedicalRecordDetailActivity_ detail = Robolectric.buildActivity(ElectronicMedicalRecordDetailActivity_.class, open).setup().get();
        AppTestSupport.waitUntil(() -> "普通感冒".equals(text(detail, R.id.basic_condition_et)));
        titleAction(detail);
        // The first press only enables editing. The server is stopped before the second press, so
        // that save's photo-upload step fails.
        server.stop();
        titleAction(detail);

        AppTestSupport.waitUntil(() -> "上传照片失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The failure is reported with a toast and the form stays open, so the edits are not lost.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void longPressDeletesARecordAndTheEmptyListShowsItsTip() throws Exception {
        ElectronicMedicalRecordActivity_ list = records();
        ListView listView = (ListView) list.findViewById(R.id.lv_medical_record);
        assertEquals(View.GONE, list.findViewById(R.id.tv_record_tip).getVisibility());

        // The long-press listener is called directly for row 0, and the confirm dialog's positive
        // button is pressed.
        listView.getOnItemLongClickListener().onItemLongClick(listView, listView.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The record is gone from the server, and the list both empties and shows its empty-list
        // tip.
        assertTrue(server.table("medicalRecords").isEmpty());
        assertEquals(0, listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_record_tip).getVisibility());
    }

    /** The device's media store, as far as the platform asks it to scan a file:// photo target. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // For any call, returns the file uri of the path given as arg under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returns true so the provider counts as created. Every other method is an inert
            // default: null results and zero rows changed.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
