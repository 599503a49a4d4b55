/*
 * Exercises the settings area under Robolectric against the stub server: the version check and its
 * APK download, clearing the cache, the feedback, help and about pages, and choosing a home
 * background from a template or from the gallery. setUp keeps the server so tests can read its
 * feedbacks table, and keeps the application context for shared preferences, the cache and files
 * directories and the package manager. Dialogs and popups are found through Robolectric's
 * latest-dialog and latest-popup shadows, so each helper that reads them must run right after the
 * click that shows them. The background tests check what is written to the haolan preferences and
 * then build the home activity to see that value applied.
 */
package com.qualalor.haolan.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.CoreTestSupport;
import com.qualalor.haolan.activity.home.HomeActivity_;
import com.qualalor.haolan.util.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Kept from startServer so tests can read what the app posted, such as rows in the feedbacks
     * table.
     */
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * setup() runs create, start and resume, so the activity's views and injected fields are ready
     * when this returns.
     */
    private static SettingActivity_ startSettings() {
        return Robolectric.buildActivity(SettingActivity_.class).setup().get();
    }

    /** The latest question or answer dialog (the "checking" progress dialog is one too: skip it). */
    private static AlertDialog waitForAlert() throws Exception {
        // All three conditions are checked again on every poll. A ProgressDialog is an AlertDialog
        // too and would otherwise be returned while the check is still running, and isShowing
        // excludes an older dialog that has been dismissed.
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void versionCheckOffersTheNewVersionAndInstallsItsDownload() throws Exception {
        SettingActivity_ settings = startSettings();
        settings.checkingLayout.performClick();
        AlertDialog dialog = waitForAlert();
        // The message must name both the installed version and the version the server offers.
        assertEquals("当前版本(1.0), 发现新版本(1.1), 是否更新？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download finishes after the click. peek is used for polling because it leaves the
        // intent queued for the get below.
        AppTestSupport.waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved under external storage with this fixed name, and the install
        // intent's data must be a file URI to that same path.
        File apk = new File(Environment.getExternalStorageDirectory(), "Gant.apk");
        assertEquals(Uri.fromFile(apk), install.getData());
        // Reading the file back shows the downloaded bytes were written, not only that the install
        // intent was built.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("stand-in apk"));
    }

    @Test
    public void versionCheckSaysWhenTheAppIsTheLatest() throws Exception {
        // Changing the installed package's versionName before the activity starts makes the app
        // report the same version the server offers, so the no-update message is shown.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        info.versionName = "1.1";
        shadowOf(context.getPackageManager()).installPackage(info);
        SettingActivity_ settings = startSettings();
        settings.checkingLayout.performClick();
        AlertDialog dialog = waitForAlert();
        assertEquals("当前版本(1.1)已是最新版", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void clearingTheCacheEmptiesItAndTheShownSize() throws Exception {
        // The 2048-byte file sits in a subdirectory of the cache, so the shown size must count
        // nested files: 2048 / 1024 gives the 2.00K expected on start.
        File cached = new File(context.getCacheDir(), "img/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity_ settings = startSettings();
        assertEquals("2.00K", settings.cacheText.getText().toString());
        settings.emptyCacheLayout.performClick();
        AlertDialog dialog = waitForAlert();
        // The negative button must leave both the file and the shown size unchanged.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.waitUntil(() -> !dialog.isShowing());
        assertTrue(cached.exists());
        assertEquals("2.00K", settings.cacheText.getText().toString());
        settings.emptyCacheLayout.performClick();
        // After the positive button the size is polled, because clearing does not finish inside
        // the click. The emptied size reads 0.0K, with one decimal, while the start reads 2.00K
        // with two.
        waitForAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> "0.0K".equals(settings.cacheText.getText().toString()));
        assertFalse(cached.exists());
    }

    @Test
    public void settingsOpenFeedbackHelpAndAbout() {
        SettingActivity_ settings = startSettings();
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i]. Each get
        // removes that start, so the next pass sees only its own.
        int[] rows = {R.id.rl_feedback, R.id.rl_help, R.id.rl_about};
        Class<?>[] screens = {FeedBackActivity_.class, HelpActivity_.class, AboutActivity_.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        HelpActivity_ help = Robolectric.buildActivity(HelpActivity_.class).setup().get();
        assertEquals("帮助中心", ((TextView) help.findViewById(R.id.tx_title_center)).getText().toString());
        AboutActivity_ about = Robolectric.buildActivity(AboutActivity_.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tx_title_center)).getText().toString());
        // The title's left image acts as back and finishes the about page.
        about.findViewById(R.id.imv_title_left).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackIsSentForTheStoredUser() throws Exception {
        // The stored user's id and user type 0 must reach the feedbacks row.
        CoreTestSupport.storeUser("1", "13800000001", "123456");
        FeedBackActivity_ feedback = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        // The spaces around the text must be trimmed before sending. The stored content equals the
        // trimmed text URL-encoded as UTF-8, which is why the check encodes it.
        feedback.mFeedbackText.setText("  希望增加夜间模式 ");
        feedback.mButton.performClick();
        // Both waits are needed because finishing and the success toast both come after the
        // asynchronous request.
        AppTestSupport.waitUntil(feedback::isFinishing);
        AppTestSupport.waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> sent = server.table("feedbacks");
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("1", last.get("user_id").getAsString());
        assertEquals("0", last.get("user_type").getAsString());
        assertEquals(URLEncoder.encode("希望增加夜间模式", "UTF-8"), last.get("content").getAsString());
    }

    @Test
    public void feedbackNeedsTextAndAUserTheServerKnows() throws Exception {
        // This test stores no user itself, so the second attempt is refused and the page stays
        // open.
        FeedBackActivity_ feedback = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        int before = server.table("feedbacks").size();
        // Text made only of spaces counts as empty and is caught before any request is made.
        feedback.mFeedbackText.setText("   ");
        feedback.mButton.performClick();
        AppTestSupport.waitUntil(() -> "请输入您的问题或意见".equals(ShadowToast.getTextOfLatestToast()));
        feedback.mFeedbackText.setText("没有登录");
        feedback.mButton.performClick();
        AppTestSupport.waitUntil(() -> "提交不成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        // Comparing against the count taken at the start shows that neither attempt added a row.
        assertEquals(before, server.table("feedbacks").size());
    }

    /**
     * The popup is the application shadow's latest one, so this must be called straight after the
     * click that shows it.
     */
    private static android.widget.PopupWindow openBackgroundMenu(SettingActivity_ settings) {
        settings.settingBgLayout.performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void aTemplateBackgroundIsChosenPreviewedAndShownOnHome() throws Exception {
        // A city and an old picture path are stored first, so the test can see which of the two
        // choosing templates clears.
        AppPrefs.setLocationCity(context, "北京");
        SharedPreferences prefs = context.getSharedPreferences("haolan", 0);
        prefs.edit().putString("picturePath", "/gone.png").commit();
        SettingActivity_ settings = startSettings();
        android.widget.PopupWindow popup = openBackgroundMenu(settings);
        popup.getContentView().findViewById(R.id.item_popupwindows_moban).performClick();
        assertFalse(popup.isShowing());
        Intent templates = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingBGActivity_.class.getName(), templates.getComponent().getClassName());
        // going back to the templates forgets the chosen picture, not the chosen city
        assertFalse(prefs.contains("picturePath"));
        assertEquals("北京", AppPrefs.getLocationCity(context));

        SettingBGActivity_ wall = Robolectric.buildActivity(SettingBGActivity_.class, templates).setup().get();
        // The wall lists two templates, and item 1 maps to home_bg_03. The preview receives that
        // drawable resource id as an int extra, not a file path.
        assertEquals(2, wall.photoWall.getAdapter().getCount());
        wall.photoWall.performItemClick(wall.photoWall.getChildAt(1), 1, 1);
        Intent preview = shadowOf(wall).getNextStartedActivity();
        assertEquals(ShowBackgroundActivity_.class.getName(), preview.getComponent().getClassName());
        assertEquals(R.drawable.home_bg_03, preview.getIntExtra("picURL", 0));

        ShowBackgroundActivity_ show = Robolectric.buildActivity(ShowBackgroundActivity_.class, preview).setup().get();
        // The title's right text confirms the preview: it saves the resource id under
        // localPicturePath and starts home.
        show.findViewById(R.id.tx_title_right).performClick();
        assertEquals(R.drawable.home_bg_03, prefs.getInt("localPicturePath", 0));
        Intent home = shadowOf(show).getNextStartedActivity();
        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());

        HomeActivity_ homeActivity = Robolectric.buildActivity(HomeActivity_.class, home).setup().get();
        // getCreatedFromResId shows that home's title bar background was loaded from exactly that
        // resource.
        assertEquals(R.drawable.home_bg_03,
                shadowOf(homeActivity.findViewById(R.id.ll_title).getBackground()).getCreatedFromResId());
    }

    @Test
    public void theCheckedTemplateIsSavedByTheCommitButton() throws Exception {
        // Checking row 1's CheckBox directly, without an item click, and then pressing the title's
        // right text must save the same resource id as the preview path does.
        SettingBGActivity_ wall = Robolectric.buildActivity(SettingBGActivity_.class).setup().get();
        ((CheckBox) wall.photoWall.getChildAt(1).findViewById(R.id.rb)).setChecked(true);
        wall.findViewById(R.id.tx_title_right).performClick();
        assertEquals(R.drawable.home_bg_03, context.getSharedPreferences("haolan", 0).getInt("localPicturePath", 0));
        assertEquals(HomeActivity_.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
    }

    /** The gallery: one picture, found by MediaStore's DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is registered. Every query returns one row holding
         * this value, whatever the URI, projection or selection.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aGalleryPictureBecomesTheHomeBackground() throws Exception {
        File picture = new File(context.getFilesDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 64 by 32 PNG, so the width of 64 checked at the end shows that this file was the
            // one decoded.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");

        SettingActivity_ settings = startSettings();
        android.widget.PopupWindow popup = openBackgroundMenu(settings);
        popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The result URI only has to be a media URI. Gallery ignores its id and returns the file
        // path, and that path must end up stored under picturePath.
        shadowOf(settings).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(picture.getAbsolutePath(), context.getSharedPreferences("haolan", 0).getString("picturePath", ""));

        // Home is built with no intent and must read the stored picturePath, so its title
        // background is a BitmapDrawable of the decoded file.
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        BitmapDrawable background = (BitmapDrawable) home.findViewById(R.id.ll_title).getBackground();
        assertNotNull(background.getBitmap());
        assertEquals(64, background.getBitmap().getWidth());
    }

    @Test
    public void theBackgroundMenuCancels() {
        SettingActivity_ settings = startSettings();
        android.widget.PopupWindow popup = openBackgroundMenu(settings);
        // Cancel closes the popup and starts nothing, so the next started activity is null.
        popup.getContentView().findViewById(R.id.item_popupwindows_cancel).performClick();
        assertFalse(popup.isShowing());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }
}
