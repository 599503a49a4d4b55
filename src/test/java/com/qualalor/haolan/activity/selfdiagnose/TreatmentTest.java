/*
 * Drives the self-diagnosis pages under Robolectric against the stub server, from an illness page
 * to its treatments, then to drug or prescription lists, then to the detail screens their rows
 * open. Static helpers read list rows as flattened text, click a row and capture the intent it
 * starts, and compare that intent's target class and string extras. Pages are opened through
 * TextPagesTest.open, and each step polls with AppTestSupport.waitUntil because the lists fill
 * after setup. The tests do not follow a started intent: each one builds the next page itself from
 * the same extras the previous click was checked to carry.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.home.HomeActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An illness's detail and treatments (end of job 4) and the treatment pages (job 5). */
@RunWith(RobolectricTestRunner.class)
public class TreatmentTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every page's requests reach the stub server; the returned
        // server is not kept because no test here reads it.
        AppTestSupport.startServer();
    }

    /**
     * Flattens a view to text, depth first. A TextView gives its own text, a ViewGroup gives its
     * children's text joined in child order, and any other view gives an empty string. For
     * example, a row holding two TextViews with "a" and "b" gives "ab", with no separator.
     */
    static String textOf(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                sb.append(textOf(((ViewGroup) v).getChildAt(c)));
            }
        }
        return sb.toString();
    }

    /**
     * Each row is built with getView and no convertView, then flattened, so rows are read even if
     * the list never laid them out. A list with no adapter yet gives an empty list, which is what
     * the waitUntil polls test for.
     */
    static List<String> rows(Activity a, int listId) {
        ListView list = (ListView) a.findViewById(listId);
        List<String> out = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (int r = 0; r < list.getAdapter().getCount(); r++) {
                out.add(textOf(list.getAdapter().getView(r, null, list)));
            }
        }
        return out;
    }

    /**
     * Clicks through the list's shadow and returns the next intent the activity started, or null
     * if the click started nothing. Taking the intent removes it, so a later call sees only later
     * starts.
     */
    static Intent clickRow(Activity a, int listId, int row) {
        shadowOf((ListView) a.findViewById(listId)).performItemClick(row);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Extras come as name/value pairs: index k is the name and k + 1 the expected value, so an odd
     * count throws on the last name. Only string extras are compared, and with no pairs only the
     * target class is checked.
     */
    static void assertOpens(Intent i, Class<?> cls, String... extras) {
        assertEquals(cls.getName(), i.getComponent().getClassName());
        for (int k = 0; k < extras.length; k += 2) {
            assertEquals(extras[k], extras[k + 1], i.getStringExtra(extras[k]));
        }
    }

    @Test
    public void westernIllnessListsDrugTreatments() throws Exception {
        // Type 1 opens the illness as the western kind this test is about. The wait is needed
        // because the detail text and treatment rows arrive from the server after setup.
        IllDetailAndTreatmentActivity_ ill = TextPagesTest.open(IllDetailAndTreatmentActivity_.class, "keyNo", "501", "type", "1");
        AppTestSupport.waitUntil(() -> !rows(ill, R.id.lv_treament).isEmpty());
        assertEquals("普通感冒上呼吸道感染", ((TextView) ill.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("呼吸内科", ((TextView) ill.findViewById(R.id.tv_dept)).getText().toString());
        assertEquals(View.VISIBLE, ill.findViewById(R.id.tv_dept).getVisibility());
        assertEquals(Arrays.asList("解热镇痛", "对症治疗"), rows(ill, R.id.lv_treament));

        // The intent this page was opened with has no keyName, so the name the more link passes on
        // must come from the loaded data; this check therefore has to follow the wait above.
        ill.findViewById(R.id.tv_more).performClick();
        assertOpens(shadowOf(ill).getNextStartedActivity(), IllDetailActivity_.class, "keyNo", "501", "keyName", "普通感冒", "type", "1");

        // The treatment row carries its key under key_no, a different extra name from the illness
        // page's keyNo.
        Intent treatment = clickRow(ill, R.id.lv_treament, 0);
        assertOpens(treatment, TreatmentDescriptionActivity_.class, "key_no", "701", "keyName", "解热镇痛");

        TreatmentDescriptionActivity_ drugs = TextPagesTest.open(TreatmentDescriptionActivity_.class,
                "key_no", "701", "keyName", "解热镇痛");
        AppTestSupport.waitUntil(() -> !rows(drugs, R.id.lv_xiyao).isEmpty());
        assertEquals("解热镇痛", TextPagesTest.title(drugs));
        assertEquals(Arrays.asList("布洛芬缓释胶囊"), rows(drugs, R.id.lv_xiyao));
        assertEquals(Arrays.asList("感冒灵颗粒"), rows(drugs, R.id.lv_zhongyao));
        // Rows in both lists open the same detail screen; only the key, type (1 for the first
        // list, 2 for the second) and name extras differ.
        assertOpens(clickRow(drugs, R.id.lv_xiyao, 0), MedDetailActivity_.class, "keyNo", "102", "type", "1", "keyName", "布洛芬缓释胶囊");
        assertOpens(clickRow(drugs, R.id.lv_zhongyao, 0), MedDetailActivity_.class, "keyNo", "201", "type", "2", "keyName", "感冒灵颗粒");

        // The home button leaves for home.
        drugs.findViewById(R.id.imv_title_right).performClick();
        // Both checks are needed: the home button closes this page and also starts home.
        assertTrue(drugs.isFinishing());
        assertOpens(shadowOf(drugs).getNextStartedActivity(), HomeActivity_.class);
    }

    @Test
    public void chineseIllnessListsPrescriptionsAndTheirContents() throws Exception {
        // With type 2, the treatment row opens a prescription list instead of the description page
        // used in the first test.
        IllDetailAndTreatmentActivity_ ill = TextPagesTest.open(IllDetailAndTreatmentActivity_.class, "keyNo", "504", "type", "2");
        AppTestSupport.waitUntil(() -> !rows(ill, R.id.lv_treament).isEmpty());
        assertEquals(Arrays.asList("疏风清热"), rows(ill, R.id.lv_treament));
        Intent pre = clickRow(ill, R.id.lv_treament, 0);
        assertOpens(pre, PrescriptionActivity_.class, "key_no", "703", "type", "2");

        PrescriptionActivity_ prescriptions = TextPagesTest.open(PrescriptionActivity_.class, "key_no", "703", "type", "2");
        AppTestSupport.waitUntil(() -> !rows(prescriptions, R.id.lv_treament).isEmpty());
        assertEquals(Arrays.asList("银翘散"), rows(prescriptions, R.id.lv_treament));
        // The expected text has its two labelled parts run together with no separator, and the
        // assertion matches it exactly.
        assertEquals("辨证：风热犯表治法：辛凉解表，疏风清热",
                ((TextView) prescriptions.findViewById(R.id.tv_content)).getText().toString());
        Intent contents = clickRow(prescriptions, R.id.lv_treament, 0);
        assertOpens(contents, QueryPreDescriptionActivity_.class, "keyNo", "801", "keyName", "银翘散", "type", "2");

        QueryPreDescriptionActivity_ recipe = TextPagesTest.open(QueryPreDescriptionActivity_.class,
                "keyNo", "801", "keyName", "银翘散", "type", "2");
        AppTestSupport.waitUntil(() -> !rows(recipe, R.id.lv_zhongyao).isEmpty());
        assertEquals("银翘散", TextPagesTest.title(recipe));
        assertEquals(Arrays.asList("金银花", "连翘"), rows(recipe, R.id.lv_zhongyao));
        assertEquals(Arrays.asList("板蓝根颗粒"), rows(recipe, R.id.lv_chengyao));
        assertOpens(clickRow(recipe, R.id.lv_zhongyao, 1), MedDetailActivity_.class, "keyNo", "303", "type", "3", "keyName", "连翘");
        // For the second list's row only the key and type are compared; its name extra is not
        // checked.
        assertOpens(clickRow(recipe, R.id.lv_chengyao, 0), MedDetailActivity_.class, "keyNo", "202", "type", "2");

        // Its phone bar dials the configured number; the shop looks the prescription up.
        assertEquals("tel:4008001234", TextPagesTest.dialFrom(recipe).getDataString());
        // Only the drugs extra of the shop's intent is checked, and it holds the recipe's name;
        // the target class is not compared.
        recipe.findViewById(R.id.ill_detail_OnlineShop).performClick();
        Intent shop = shadowOf(recipe).getNextStartedActivity();
        assertEquals("银翘散", shop.getStringExtra("drugs"));
    }
}
