/*
 * Tests the news tabs, the search screen and the paging of their lists against the stub server's
 * news and newsTypes tables. Every activity is started through start, which records its controller
 * so tearDown can finish them all. addNews adds rows before a screen opens, so paging can be
 * checked with known counts. pull replays a finger gesture on a PullToRefreshView: pulling up
 * loads the next page, and pulling down reloads the first.
 */
package com.qualalor.haolan.activity.healthnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.home.HomeActivity_;
import com.qualalor.haolan.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Health news: the tabs (job 12), the search (job 13) and the article page (job 14). */
@RunWith(RobolectricTestRunner.class)
public class HealthNewsTest {

    private StubServer server;
    /**
     * Controllers of any activity type, ended in tearDown so that no screen outlives its test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity to resumed, so its views exist and its first load has been
        // requested.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private static Intent nextStarted(Activity a) {
        // Idles the looper first, so a start posted by a click is recorded. The intent is removed
        // once read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** Adds news rows to the stand-in's store, newest last. */
    private void addNews(int count, String typeId, String title) {
        for (int i = 0; i < count; i++) {
            JsonObject n = new JsonObject();
            // Ids follow "t<type>-<i>" and titles are the given title plus i. Later rows get
            // higher page views and later days.
            n.addProperty("id", "t" + typeId + "-" + i);
            n.addProperty("informationTypeId", typeId);
            n.addProperty("title", title + i);
            // Marked not hot, so the added rows never appear in the hot tab.
            n.addProperty("isHot", "N");
            n.addProperty("logoFile", "{base}img/news1.png");
            n.addProperty("createTimeStr", String.format("2016-01-%02d", i + 1));
            n.addProperty("pageViews", i);
            n.addProperty("collectNumber", 0);
            n.addProperty("phoneNumber", "");
            server.table("news").add(n);
        }
    }

    private static int rows(ListView list) {
        // Returns -1 while no adapter is set, so a wait cannot pass before the list has loaded
        // anything.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static String title(ListView list, int position) {
        // Builds the row view from the adapter rather than reading laid-out children, so any
        // position can be read.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** A finger pulling the list of a PullToRefreshView down from its top (up = false) or up from its bottom. */
    private static void pull(PullToRefreshView view, ListView list, boolean up) {
        // The list is first scrolled to its last or first row, because a pull only counts at that
        // edge.
        list.setSelection(up ? list.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The view is measured and laid out at 480×800, because the pull logic depends on real
        // geometry.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        int y = 400;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // From y=400, twelve moves of 40 px cover 480 px: downward to y=880, or upward to y=-80.
        for (int i = 0; i < 12; i++) {
            y += up ? -40 : 40;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The release comes at t+20, after the last move at t+12.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, y, 0));
    }

    private NewsTabsFragmentActivity_ openNewsFromHome() throws Exception {
        HomeActivity_ home = start(HomeActivity_.class, new Intent());
        // Reaches the tabs from the home screen's news menu, checking the real entry point.
        home.findViewById(R.id.menu_news).performClick();
        Intent intent = nextStarted(home);
        assertEquals(NewsTabsFragmentActivity_.class.getName(), intent.getComponent().getClassName());
        return start(NewsTabsFragmentActivity_.class, intent);
    }

    private NewsTabsFragmentActivity_ openNews() {
        return start(NewsTabsFragmentActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsTabsFragmentActivity_.class));
    }

    private static HealthNewsListFragment tab(NewsTabsFragmentActivity_ tabs, int position) {
        // Reaches into the pager adapter's fragment list, by the same position as the tab.
        return ((NewsTabsFragmentActivity.TabsPagerAdapter) tabs.viewPager.getAdapter()).fragments.get(position);
    }

    // ------------------------------------------------------------------ job 12: the tabs

    @Test
    public void newsTabsShowTheHotTabAndTheServersTypesAndARowOpensTheArticle() throws Exception {
        NewsTabsFragmentActivity_ tabs = openNewsFromHome();
        AppTestSupport.waitUntil(() -> tabs.viewPager.getAdapter() != null);
        // Four pages: the hot tab first, then the news types from the server.
        assertEquals(4, tabs.viewPager.getAdapter().getCount());
        assertEquals("热门", tabs.viewPager.getAdapter().getPageTitle(0));
        assertEquals("养生保健", tabs.viewPager.getAdapter().getPageTitle(1));
        assertEquals("母婴育儿", tabs.viewPager.getAdapter().getPageTitle(3));

        // The hot tab lists the hot news, most read first.
        ListView hot = tab(tabs, 0).newsList;
        // The hot tab holds the two hot articles, with the more-read one first.
        AppTestSupport.waitUntil(() -> rows(hot) == 2);
        assertEquals("夏季养生：多喝水少熬夜", title(hot, 0));
        assertEquals("感冒了该不该吃抗生素？", title(hot, 1));

        hot.performItemClick(hot.getChildAt(0), 0, 0);
        Intent detail = nextStarted(tabs);
        assertEquals(HealthInfoDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // A row opens the article screen with its id as the "infoId" extra.
        assertEquals("n1", detail.getStringExtra("infoId"));

        // The search icon opens the search.
        tabs.findViewById(R.id.imv_title_right).performClick();
        assertEquals(HealthNewsSearchActivity_.class.getName(), nextStarted(tabs).getComponent().getClassName());
    }

    @Test
    public void aTabPagesByPullingUpAndStartsAgainByPullingDown() throws Exception {
        // Adds 11 rows to type 1. With those, the type's first page is full at 10 rows.
        addNews(11, "1", "养生小贴士");
        NewsTabsFragmentActivity_ tabs = openNews();
        AppTestSupport.waitUntil(() -> tabs.viewPager.getAdapter() != null);
        // Only the selected page's fragment loads, so tab 1 is selected before its list is
        // awaited.
        tabs.viewPager.setCurrentItem(1);
        HealthNewsListFragment fragment = tab(tabs, 1);
        AppTestSupport.waitUntil(() -> fragment.newsList != null && rows(fragment.newsList) == 10);

        pull(fragment.pullRefreshView, fragment.newsList, true);
        // The pull up appends the rest of the type. 10 rows plus 3 more make 13, and position 11
        // is a row that was already on the server.
        AppTestSupport.waitUntil(() -> rows(fragment.newsList) == 13);
        assertEquals("夏季养生：多喝水少熬夜", title(fragment.newsList, 11));

        pull(fragment.pullRefreshView, fragment.newsList, false);
        AppTestSupport.waitUntil(() -> rows(fragment.newsList) == 10);
        // The pull down reloads only the first page. Its top row is the last one added, so the
        // newest row is listed first.
        assertEquals("养生小贴士10", title(fragment.newsList, 0));
    }

    @Test
    public void aPageThatFailsToLoadMarksTheFooterAndIsAskedForAgain() throws Exception {
        addNews(11, "1", "养生小贴士");
        NewsTabsFragmentActivity_ tabs = openNews();
        AppTestSupport.waitUntil(() -> tabs.viewPager.getAdapter() != null);
        tabs.viewPager.setCurrentItem(1);
        HealthNewsListFragment fragment = tab(tabs, 1);
        AppTestSupport.waitUntil(() -> fragment.newsList != null && rows(fragment.newsList) == 10);

        server.stop();
        pull(fragment.pullRefreshView, fragment.newsList, true);
        // With the server down, the footer shows the failure text instead of new rows.
        AppTestSupport.waitUntil(() -> footerText(fragment.pullRefreshView).equals("加载失败，请稍后再试"));
        assertEquals(10, rows(fragment.newsList));
        // The page number stays at 1, so the failed page is requested again on the next pull.
        assertEquals(1, fragment.pullRefreshView.getPage());
    }

    private static String footerText(PullToRefreshView view) {
        // The footer is the view's last child, and its second child holds the text.
        View footer = view.getChildAt(view.getChildCount() - 1);
        return ((TextView) ((android.view.ViewGroup) footer).getChildAt(1)).getText().toString();
    }

    @Test
    public void withNoNewsTypesTheTabsScreenSaysTheLoadFailed() throws Exception {
        // Without news types, there are no tabs to build.
        server.table("newsTypes").clear();
        NewsTabsFragmentActivity_ tabs = openNews();
        AppTestSupport.waitUntil(() -> ShadowToast.showedToast("加载失败，请稍后重试"));
        // The pager gets no adapter, and the failure is reported in a toast.
        assertNull(tabs.viewPager.getAdapter());
    }

    // ------------------------------------------------------------------ job 13: the search

    private HealthNewsSearchActivity_ openSearch() {
        return start(HealthNewsSearchActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthNewsSearchActivity_.class));
    }

    @Test
    public void typedTextSearchesTheNewsAndARowOpensTheArticle() throws Exception {
        HealthNewsSearchActivity_ search = openSearch();
        ((EditText) search.findViewById(R.id.etx_title)).setText("宝宝");
        ListView list = (ListView) search.findViewById(R.id.lv_health_news);
        AppTestSupport.waitUntil(() -> rows(list) == 1);
        assertEquals("宝宝发烧怎么办", title(list, 0));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = nextStarted(search);
        assertEquals(HealthInfoDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The search result opens the article screen with its id, just as the tab rows do.
        assertEquals("n4", detail.getStringExtra("infoId"));

        // Emptying the input asks what to look for and clears the results.
        ((EditText) search.findViewById(R.id.etx_title)).setText("");
        AppTestSupport.waitUntil(() -> ShadowToast.showedToast("请输入要搜索的内容"));
        // Clearing the input empties the list and asks for a query, without calling the server.
        assertEquals(0, rows(list));
    }

    @Test
    public void searchResultsPageByPullingUpAndStartAgainByPullingDown() throws Exception {
        // Adds 12 rows to type 2, titled 健康小贴士0 to 健康小贴士11. The query 小贴士 matches them.
        addNews(12, "2", "健康小贴士");
        HealthNewsSearchActivity_ search = openSearch();
        ((EditText) search.findViewById(R.id.etx_title)).setText("小贴士");
        ListView list = (ListView) search.findViewById(R.id.lv_health_news);
        PullToRefreshView pullView = (PullToRefreshView) search.findViewById(R.id.pull_refresh_view);
        AppTestSupport.waitUntil(() -> rows(list) == 10);
        // The first page holds 10 of the 12 matches, with the newest, 健康小贴士11, first.
        assertEquals("健康小贴士11", title(list, 0));

        pull(pullView, list, true);
        // The pull up adds the remaining 2 matches, which makes 12, with the oldest last.
        AppTestSupport.waitUntil(() -> rows(list) == 12);
        assertEquals("健康小贴士0", title(list, 11));

        pull(pullView, list, false);
        // The pull down starts the search over, back to a single page of 10.
        AppTestSupport.waitUntil(() -> rows(list) == 10);
    }
}
