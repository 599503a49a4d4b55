/*
 * Drives the information search screen in Robolectric against a stub server started fresh for each
 * test, with user 1 stored before any screen opens. Typing a title is what sends the search. The
 * tests wait on the result list's adapter, then check three things: the first match's title, the
 * detail screen that a row click starts with the item's id, and the toast for an empty title. They
 * also check that dragging the pull view up fetches a second page.
 */
package com.qualalor.haolan.activity.account;

import static com.qualalor.haolan.activity.account.AccountTestSupport.pullUp;
import static com.qualalor.haolan.activity.account.AccountTestSupport.storeUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import app.chat.model.InformationPageItem;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.healthnews.HealthInfoDetailActivity_;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Information search (J9): typed title, paged results, the detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {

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

    private OrderSearchActivity_ open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity_.class);
        // setup() takes the activity through create, start and resume, so findViewById works on
        // the returned activity.
        return Robolectric.buildActivity(OrderSearchActivity_.class, intent).setup().get();
    }

    private static int count(ListView list) {
        // Answers -1 until an adapter is set, so a wait for 0 or 1 rows cannot pass before any
        // results have arrived.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static String title(ListView list, int position) {
        // Reads the item behind a row rather than the row view, so the check does not depend on
        // the row layout; the entries are expected to be InformationPageItem.
        return ((InformationPageItem) list.getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void aTypedTitleFindsTheNewsAndOpensIt() throws Exception {
        OrderSearchActivity_ search = open();
        ListView results = (ListView) search.findViewById(R.id.lv_health_news);
        EditText title = (EditText) search.findViewById(R.id.etx_title);
        title.setText("高血压");
        // Setting the text alone triggers the search and no button is pressed, so this wait is
        // what lets the answer arrive.
        AppTestSupport.waitUntil(() -> count(results) == 1);
        assertEquals("高血压患者的日常饮食", title(results, 0));

        shadowOf(results).performItemClick(0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(HealthInfoDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The item's id travels to the detail screen as the "infoId" extra.
        assertEquals("n3", detail.getStringExtra("infoId"));

        // Clearing the title asks for one and empties the list.
        title.setText("");
        AppTestSupport.waitUntil(() -> "请输入要搜索的内容".equals(ShadowToast.getTextOfLatestToast()));
        // The count is 0, not -1, so the adapter stays in place and only its rows are dropped.
        assertEquals(0, count(results));
        title.setText("没有这样的标题");
        AppTestSupport.waitUntil(() -> count(results) == 0);
    }

    @Test
    public void pullingUpLoadsTheNextPageOfResults() throws Exception {
        // Makes twelve copies of the first news row, each with its own id, a title containing the
        // search word and a distinct creation time.
        for (int i = 0; i < 12; i++) {
            JsonObject n = server.table("news").get(0).deepCopy();
            n.addProperty("id", "nx" + i);
            n.addProperty("title", "养生小知识 " + i);
            n.addProperty("createTimeStr", "2016-01-" + (10 + i) + " 08:00:00");
            server.table("news").add(n);
        }
        OrderSearchActivity_ search = open();
        ListView results = (ListView) search.findViewById(R.id.lv_health_news);
        ((EditText) search.findViewById(R.id.etx_title)).setText("养生");
        // A page holds ten: only ten of the thirteen matches arrive before the pull. Thirteen is
        // the twelve copies plus one seeded match.
        AppTestSupport.waitUntil(() -> count(results) == 10);
        pullUp((PullToRefreshView) search.findViewById(R.id.pull_refresh_view), results);
        AppTestSupport.waitUntil(() -> count(results) == 13);
        // Position 12 is the last of the thirteen and holds a seeded row rather than a copy.
        assertEquals("夏季养生：多喝水少熬夜", title(results, 12));
    }
}
