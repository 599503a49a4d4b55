/*
 * Opens the drug, illness and symptom detail screens directly with intent extras against the stub
 * server, waits for their detail lists to fill, then checks the title, header and section rows.
 * All three screens share a bottom bar whose shop, consult and phone buttons are checked through
 * the intents they start. The phone button goes through a confirmation dialog before it dials. Two
 * more tests stop the server to reach the network error path, and use an unknown illness id to
 * reach the no-data toast and a cancelled call. The static helpers are package-visible;
 * HealthIndexTest reuses title.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.advisory.AdvisoryDoctorActivity;
import com.qualalor.haolan.activity.online.DrugListActivity02_;
import com.qualalor.haolan.activity.online.OnlinePharmacyActivity_;
import com.qualalor.haolan.activity.online.SearchDrugListActivity_;

import app.chat.model.IllDetailItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The drug, illness and symptom text pages with their shop, consult and phone bar (job 3). */
@RunWith(RobolectricTestRunner.class)
public class TextPagesTest {

    /**
     * Kept so a test can stop the server that setUp started.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException when
        // the last key has no value.
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Section titles of a detail list (the header row is skipped). */
    static List<String> sections(ListView list) {
        List<String> out = new ArrayList<>();
        // A null adapter yields an empty list instead of throwing, so waitUntil can poll before
        // the adapter is set. Only IllDetailItem rows are kept, which drops the header row. Each
        // row becomes name:content, for example 概述:排便次数增多，粪质稀薄。
        for (int r = 0; list.getAdapter() != null && r < list.getAdapter().getCount(); r++) {
            Object o = list.getAdapter().getItem(r);
            if (o instanceof IllDetailItem) {
                out.add(((IllDetailItem) o).getName() + ":" + ((IllDetailItem) o).getContent());
            }
        }
        return out;
    }

    static String header(Activity a) {
        return ((TextView) a.findViewById(R.id.name_tv)).getText().toString();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tx_title_center)).getText().toString();
    }

    /** Taps the phone button, confirms the dialog and returns the dial intent. */
    static Intent dialFrom(Activity a) throws Exception {
        // The latest dialog is remembered so the wait below, comparing by identity, notices the
        // new dialog even when an older one exists.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.ill_detail_quickphonebottom).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog message must contain the same number that the dial intent later carries as
        // tel: data.
        assertTrue(((TextView) d.findViewById(R.id.dialog_message)).getText().toString().contains("4008001234"));
        d.findViewById(R.id.dialog_positive).performClick();
        // The intent is read only after the positive button is pressed, so the dial must come from
        // the confirmation rather than from the first tap.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial;
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null instead of throwing when nothing was started, so callers can compare the
        // class name directly.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void drugTextShowsNamesAndSectionsAndItsBar() throws Exception {
        MedDetailActivity_ page = open(MedDetailActivity_.class, "keyNo", "101", "type", "1", "keyName", "阿莫西林胶囊");
        ListView list = (ListView) page.findViewById(R.id.medContentList);
        AppTestSupport.waitUntil(() -> !sections(list).isEmpty());
        assertEquals("阿莫西林胶囊", title(page));
        // The header joins the Chinese and English drug names with no separator.
        assertEquals("阿莫西林胶囊Amoxicillin Capsules", header(page));
        assertEquals(3, sections(list).size());
        assertTrue(sections(list).get(0).startsWith("适应症:用于敏感菌"));

        // The drug page's shop button passes the drug name as the drugs extra to
        // SearchDrugListActivity_.
        page.findViewById(R.id.ill_detail_OnlineShop).performClick();
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchDrugListActivity_.class.getName(), shop.getComponent().getClassName());
        assertEquals("阿莫西林胶囊", shop.getStringExtra("drugs"));
        page.findViewById(R.id.ill_detail_consultdoctorbottom).performClick();
        assertEquals(AdvisoryDoctorActivity.class.getName(), next(page));
        assertEquals("tel:4008001234", dialFrom(page).getDataString());
    }

    @Test
    public void illnessTextShowsSectionAndItsBar() throws Exception {
        IllDetailActivity_ page = open(IllDetailActivity_.class, "keyNo", "504", "type", "2", "keyName", "风热感冒");
        ListView list = (ListView) page.findViewById(R.id.lv_ill_detail);
        AppTestSupport.waitUntil(() -> !sections(list).isEmpty());
        assertEquals("风热感冒", title(page));
        assertEquals("风热感冒", header(page));
        assertEquals("中医内科", ((TextView) page.findViewById(R.id.section_name)).getText().toString());
        assertEquals(2, sections(list).size());

        page.findViewById(R.id.ill_detail_OnlineShop).performClick();
        // On the illness page the same shop button opens DrugListActivity02_ instead, and on the
        // symptom page OnlinePharmacyActivity_.
        assertEquals(DrugListActivity02_.class.getName(), next(page));
        page.findViewById(R.id.ill_detail_consultdoctorbottom).performClick();
        assertEquals(AdvisoryDoctorActivity.class.getName(), next(page));
        assertEquals("tel:4008001234", dialFrom(page).getDataString());
    }

    @Test
    public void symptomTextShowsAliasesAndItsBar() throws Exception {
        SearchSymDetailActivity_ page = open(SearchSymDetailActivity_.class, "keyNo", "609", "keyName", "腹泻");
        ListView list = (ListView) page.findViewById(R.id.symContentList);
        AppTestSupport.waitUntil(() -> !sections(list).isEmpty());
        // The symptom header shows the name followed directly by its alias.
        assertEquals("腹泻拉肚子", header(page));
        assertEquals("概述:排便次数增多，粪质稀薄。", sections(list).get(0));

        page.findViewById(R.id.ill_detail_OnlineShop).performClick();
        assertEquals(OnlinePharmacyActivity_.class.getName(), next(page));
        assertEquals("tel:4008001234", dialFrom(page).getDataString());
    }

    @Test
    public void serverDownShowsNetworkErrorAndClosesTheLoadingDialog() throws Exception {
        // Stopping the server before the screen opens makes its first request fail.
        server.stop();
        MedDetailActivity_ page = open(MedDetailActivity_.class, "keyNo", "101", "type", "1", "keyName", "阿莫西林胶囊");
        // The only dialog is the loading one; the failed request closes it.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Either text is accepted as the network error toast.
        AppTestSupport.waitUntil(() -> "网络访问失败，请稍后再试！".equals(ShadowToast.getTextOfLatestToast())
                || "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog captured right after opening must have been closed by the failure,
        // and the header stays empty.
        assertTrue(!loading.isShowing());
        assertEquals("", header(page));
    }

    @Test
    public void unknownIllnessSaysNoDataAndCancelledCallDialsNothing() throws Exception {
        // No type extra is passed, and keyNo 999 names no illness, which leads to the 无数据 toast.
        IllDetailActivity_ page = open(IllDetailActivity_.class, "keyNo", "999", "keyName", "无此病");
        AppTestSupport.waitUntil(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.ill_detail_quickphonebottom).performClick();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Pressing the negative button must close the dialog without starting any activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
