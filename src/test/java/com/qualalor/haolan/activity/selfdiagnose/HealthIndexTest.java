/*
 * Drives the health index list screen in Robolectric against the stub server that setUp starts
 * before each test. It checks the three rows the list loads and taps the second one. It then
 * follows the intent that tap starts into the detail screen, whose title and web content are
 * checked.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Health indexes (job 6): the list and an index's page. */
@RunWith(RobolectricTestRunner.class)
public class HealthIndexTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void listOpensAnIndexPage() throws Exception {
        HealtnIndexActivity_ index = Robolectric.buildActivity(HealtnIndexActivity_.class).setup().visible().get();
        ListView list = (ListView) index.findViewById(R.id.health_index_listview);
        // The adapter is filled asynchronously from the server, so the test polls until the
        // adapter exists and has rows before reading them.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("体重指数（BMI）", "血压", "空腹血糖"), TreatmentTest.rows(index, R.id.health_index_listview));

        // Measuring and laying out the list gives it child views, so the row at position 1 exists
        // as a view when the click is performed.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second row, 血压, so the intent it starts must carry id 2 and that
        // title.
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(index).getNextStartedActivity();
        TreatmentTest.assertOpens(open, HealtnIndexDetailActivity_.class, "id", "2", "title", "血压");

        HealtnIndexDetailActivity_ page = Robolectric.buildActivity(HealtnIndexDetailActivity_.class, open).setup().get();
        assertEquals("血压", TextPagesTest.title(page));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.health_index_detail_wed));
        // The page loads its HTML into the WebView only after an asynchronous fetch, so the test
        // waits until loadDataWithBaseURL has been recorded before inspecting the data.
        AppTestSupport.waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("正常血压"));
    }
}
