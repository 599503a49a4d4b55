/*
 * Exercises the online store's browsing screens: the entry from the app home, category lists, the
 * product grid with its sorts and paging, and keyword search. Each test builds activities with
 * Robolectric and waits on the stub server's answers with waitUntil. Navigation is followed by
 * taking the next started intent with next and building the target activity from it. Grid contents
 * are read through names, paging is driven by the synthetic drags in pull, and footerText reads
 * the pull-to-refresh footer. addProducts grows the server's product table before a screen loads,
 * so that more than one page exists.
 */
package com.qualalor.haolan.activity.online;

import static com.qualalor.haolan.activity.online.OnlineTestSupport.clickItem;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.intentFor;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.next;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.activity.home.HomeActivity_;
import com.qualalor.haolan.widget.PullToRefreshView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    /**
     * Fresh for each test; addProducts writes into its products table.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The loading dialog is kept in a static field; close it while this test's window lives.
        LoadingDialog.dismiss();
        // Carries out the queued dismissal now rather than during a later test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void storeHomeLeadsThroughCategoriesToAProduct() throws Exception {
        // Built without an intent, the way the app starts its home screen.
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        home.findViewById(R.id.menu_onlineills).performClick();
        // Built from the intent the home menu launched, after next has checked that it targets
        // DrugListActivity02_.
        DrugListActivity02_ store = Robolectric.buildActivity(DrugListActivity02_.class,
                next(home, DrugListActivity02_.class)).setup().get();
        GridView categories = (GridView) store.findViewById(R.id.gv_category);
        AppTestSupport.waitUntil(() -> categories.getAdapter() != null);
        assertEquals(2, categories.getAdapter().getCount());
        // Each row is read from a fresh view made by the adapter for that position.
        assertEquals("中西药品", text(categories.getAdapter().getView(0, null, categories), R.id.Pharmacy_name));

        clickItem(categories, 0);
        OnlinePharmaciesClassificationActivity_ sub = Robolectric.buildActivity(OnlinePharmaciesClassificationActivity_.class,
                next(store, OnlinePharmaciesClassificationActivity_.class)).setup().get();
        ExpandableListView groups = (ExpandableListView) sub.findViewById(R.id.three_general_listview);
        AppTestSupport.waitUntil(() -> groups.getExpandableListAdapter() != null);
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());
        assertEquals("感冒发烧", groups.getExpandableListAdapter().getGroup(0));
        // The group must be expanded before its child has a flat list position;
        // getFlatListPosition maps the packed group-0, child-1 position to the index
        // performItemClick expects.
        groups.expandGroup(0);
        int flat = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        groups.performItemClick(groups.getExpandableListAdapter().getChildView(0, 1, false, null, groups), flat, flat);

        Intent gridIntent = next(sub, DrugListActivity_.class);
        // The clicked child, second in the first group, hands its category id to the grid screen.
        assertEquals("c112", gridIntent.getStringExtra("drugListId"));
        DrugListActivity_ list = Robolectric.buildActivity(DrugListActivity_.class, gridIntent).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.get_a_doctor_gridview);
        AppTestSupport.waitUntil(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("布洛芬缓释胶囊", text(grid.getAdapter().getView(0, null, grid), R.id.item_name_tv));
        clickItem(grid, 0);
        assertEquals("p2", next(list, DrugDetailActivity_.class).getStringExtra("drugId"));
    }

    /** The names a product grid shows, in order. */
    static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        // Reads the adapter again on each pass. A grid with no adapter yet gives an empty list
        // instead of throwing, which lets waitUntil poll it before the first answer.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            out.add(text(grid.getAdapter().getView(i, null, grid), R.id.item_name_tv));
        }
        return out;
    }

    /** The text of the pull-to-refresh view's footer (its last child: a spinner and a text). */
    static String footerText(PullToRefreshView view) {
        // Relies on the footer being the view's last child and its label being the footer's second
        // child.
        android.view.ViewGroup footer = (android.view.ViewGroup) view.getChildAt(view.getChildCount() - 1);
        return ((TextView) footer.getChildAt(1)).getText().toString();
    }

    /** A finger drag on the pull-to-refresh view: down from its top (up = false) or up from its bottom. */
    static void pull(PullToRefreshView view, boolean up) {
        // All events share one down time; each following event is 50 ms later.
        long t = SystemClock.uptimeMillis();
        // Worked: a pull down starts at y 100, moves 30 and then 370 more to 500, and lifts there;
        // a pull up mirrors it from 600 to 200. The repeated last y makes the up event land where
        // the last move ended.
        int[] ys = up ? new int[] {600, 570, 200, 200} : new int[] {100, 130, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // x stays at 10 throughout. Each event is recycled after dispatch because obtain takes
            // it from a shared pool.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 10, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Adds products named "extra N" (price 100 + N) to category c111 in the stand-in store. */
    private void addProducts(int n) {
        // The first product row is the template; each copy keeps its other fields, including its
        // category.
        JsonObject model = server.table("products").get(0);
        for (int i = 1; i <= n; i++) {
            JsonObject p = model.deepCopy();
            p.addProperty("id", "px" + i);
            p.addProperty("name", "extra " + i);
            // Sales and price both grow with i, so the last extra leads under either highest-first
            // sort, and extra 1 comes last among the extras.
            p.addProperty("sales", i);
            p.addProperty("description", "extra");
            p.getAsJsonArray("productSkus").get(0).getAsJsonObject().addProperty("scPrice", 100 + i);
            // Leaves each copy with a single sku; the template must have at least two, or this
            // throws.
            p.getAsJsonArray("productSkus").remove(1);
            server.table("products").add(p);
        }
    }

    @Test
    public void allCategoriesListOpensSubCategories() throws Exception {
        // Opened directly, without going through the home screen.
        DrugListActivity02_ store = Robolectric.buildActivity(DrugListActivity02_.class).setup().get();
        store.findViewById(R.id.ll_all_category).performClick();
        OnlinePharmacyActivity_ top = Robolectric.buildActivity(OnlinePharmacyActivity_.class,
                next(store, OnlinePharmacyActivity_.class)).setup().get();
        android.widget.ListView types = (android.widget.ListView) top.findViewById(R.id.lv_types);
        AppTestSupport.waitUntil(() -> types.getAdapter() != null);
        assertEquals(2, types.getAdapter().getCount());
        clickItem(types, 1);
        Intent sub = next(top, OnlinePharmaciesClassificationActivity_.class);
        // Clicking the second top-level type passes its id and name on to the sub-category screen.
        assertEquals("c2", sub.getStringExtra("Produc_parent_id"));
        assertEquals("营养保健", sub.getStringExtra("Produc_parent_name"));

        // The title bar's right icon leads to search.
        top.findViewById(R.id.imv_title_right).performClick();
        next(top, SearchDrugListActivity_.class);
    }

    @Test
    public void storeHomeSearchBarAndCartIcon() throws Exception {
        DrugListActivity02_ store = Robolectric.buildActivity(DrugListActivity02_.class).setup().get();
        store.findViewById(R.id.ll_search).performClick();
        next(store, SearchDrugListActivity_.class);
        // The cart icon sends a logged-out user to login; after storeUser the same icon opens the
        // cart.
        store.findViewById(R.id.shopping_iv).performClick();
        next(store, com.qualalor.haolan.activity.login.LoginActivity_.class);
        OnlineTestSupport.storeUser("1", 3);
        store.findViewById(R.id.shopping_iv).performClick();
        next(store, ShoppingListActivity_.class);
    }

    @Test
    public void categoryGridSortsBySalesAndPrice() throws Exception {
        // Category c1 holds the three seeded products.
        Intent intent = intentFor(DrugListActivity_.class).putExtra("drugListId", "c1").putExtra("drugListName", "中西药品");
        DrugListActivity_ list = Robolectric.buildActivity(DrugListActivity_.class, intent).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.get_a_doctor_gridview);
        AppTestSupport.waitUntil(() -> names(grid).size() == 3);
        // The order of the first load, before any sort is chosen.
        assertEquals("[感冒灵颗粒, 布洛芬缓释胶囊, 蒙脱石散]", names(grid).toString());

        list.findViewById(R.id.sell_tv).performClick();   // sales, highest first
        // Each wait ends on the new first name, because every sort click reloads the grid.
        AppTestSupport.waitUntil(() -> names(grid).get(0).equals("布洛芬缓释胶囊"));
        assertEquals("[布洛芬缓释胶囊, 感冒灵颗粒, 蒙脱石散]", names(grid).toString());
        list.findViewById(R.id.sell_tv).performClick();   // sales, lowest first
        AppTestSupport.waitUntil(() -> names(grid).get(0).equals("蒙脱石散"));
        assertEquals("[蒙脱石散, 感冒灵颗粒, 布洛芬缓释胶囊]", names(grid).toString());

        list.findViewById(R.id.price_tv).performClick();  // price, highest first
        AppTestSupport.waitUntil(() -> names(grid).get(0).equals("布洛芬缓释胶囊"));
        assertEquals("[布洛芬缓释胶囊, 感冒灵颗粒, 蒙脱石散]", names(grid).toString());
        list.findViewById(R.id.price_tv).performClick();  // price, lowest first
        AppTestSupport.waitUntil(() -> names(grid).get(0).equals("蒙脱石散"));
        assertEquals("[蒙脱石散, 感冒灵颗粒, 布洛芬缓释胶囊]", names(grid).toString());

        // a pull from the top reloads page 1 in the same order, without doubling the list
        pull(list.pullRefreshView, false);
        // Page 1 together with a size of 3 shows that the reload replaced the list instead of
        // appending the same three again.
        AppTestSupport.waitUntil(() -> list.pullRefreshView.getPage() == 1 && names(grid).size() == 3);
        assertEquals("[蒙脱石散, 感冒灵颗粒, 布洛芬缓释胶囊]", names(grid).toString());
    }

    @Test
    public void categoryGridPagesOnByPullingUp() throws Exception {
        // Gives c1 thirteen products, 10 extras and the 3 seeded ones, which is more than the
        // first page of 10 shows.
        addProducts(10);
        Intent intent = intentFor(DrugListActivity_.class).putExtra("drugListId", "c1").putExtra("drugListName", "中西药品");
        DrugListActivity_ list = Robolectric.buildActivity(DrugListActivity_.class, intent).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.get_a_doctor_gridview);
        AppTestSupport.waitUntil(() -> names(grid).size() == 10);
        List<String> firstPage = names(grid);

        list.findViewById(R.id.price_tv).performClick();   // price, highest first
        // extra 10 has price 110, the highest, since addProducts sets 100 + i.
        AppTestSupport.waitUntil(() -> names(grid).get(0).equals("extra 10"));
        // Scrolls the grid to its last loaded row and lets the looper apply it, so the upward drag
        // starts with the list at its end.
        grid.setSelection(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pull(list.pullRefreshView, true);
        // The second page appends the remaining 3, which are cheaper and so come last in price
        // order.
        AppTestSupport.waitUntil(() -> names(grid).size() == 13);
        List<String> all = names(grid);
        assertEquals("extra 10", all.get(0));
        assertEquals("[布洛芬缓释胶囊, 感冒灵颗粒, 蒙脱石散]", all.subList(10, 13).toString());

        // no more pages: a further pull asks nothing and keeps the list
        pull(list.pullRefreshView, true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(13, names(grid).size());

        // a new sort shows page 1 of its order alone, and pages on again
        list.findViewById(R.id.combine_tv).performClick();
        // combine_tv brings back the order of the first load, shown as exactly that first page.
        AppTestSupport.waitUntil(() -> names(grid).equals(firstPage));
        grid.setSelection(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pull(list.pullRefreshView, true);
        AppTestSupport.waitUntil(() -> names(grid).size() == 13);
    }

    @Test
    public void searchByKeywordSortsAndPages() throws Exception {
        // Eleven extras, so a keyword matching all of them fills one page of 10 and leaves one for
        // the next page.
        addProducts(11);
        Intent intent = intentFor(SearchDrugListActivity_.class);
        SearchDrugListActivity_ search = Robolectric.buildActivity(SearchDrugListActivity_.class, intent).setup().get();
        GridView grid = (GridView) search.findViewById(R.id.get_a_doctor_gridview);
        EditText box = (EditText) search.findViewById(R.id.search_edt_search);

        // Enter with an empty box only toasts; no search runs, so the grid never gets an adapter.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, grid.getAdapter());

        box.setText("发热");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppTestSupport.waitUntil(() -> names(grid).size() == 2);
        assertTrue(names(grid).contains("布洛芬缓释胶囊"));
        clickItem(grid, names(grid).indexOf("布洛芬缓释胶囊"));
        assertEquals("p2", next(search, DrugDetailActivity_.class).getStringExtra("drugId"));

        box.setText("extra");
        // The sort click searches with the box's new text without any enter key.
        search.findViewById(R.id.sell_tv).performClick();   // sales, highest first
        // extra 11 has the most sales, 11.
        AppTestSupport.waitUntil(() -> names(grid).size() == 10 && names(grid).get(0).equals("extra 11"));
        grid.setSelection(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pull(search.refreshView, true);
        AppTestSupport.waitUntil(() -> names(grid).size() == 11);
        // The single row left for page two is extra 1, lowest in sales.
        assertEquals("extra 1", names(grid).get(10));

        // a new keyword after paging shows its own first page
        box.setText("发热");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Two rows, not the two added to the eleven shown before: the new keyword starts again
        // from page 1.
        AppTestSupport.waitUntil(() -> names(grid).size() == 2);
        assertTrue(names(grid).contains("布洛芬缓释胶囊"));

        // nothing found: the footer says there is no more, and the grid is emptied
        box.setText("没有的药");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Compared with the app's own string resource rather than a literal.
        String noMore = search.getString(R.string.pull_to_refresh_footer_no_more_label);
        AppTestSupport.waitUntil(() -> noMore.equals(footerText(search.refreshView)));
        assertEquals(0, names(grid).size());
    }

    @Test
    public void searchFromAMedicineStartsAtOnce() throws Exception {
        // The "drugs" extra is searched as the keyword as soon as the screen starts, with no key
        // press.
        Intent intent = intentFor(SearchDrugListActivity_.class)
                .putExtra("drugs", "蒙脱石");
        SearchDrugListActivity_ search = Robolectric.buildActivity(SearchDrugListActivity_.class, intent).setup().get();
        GridView grid = (GridView) search.findViewById(R.id.get_a_doctor_gridview);
        AppTestSupport.waitUntil(() -> names(grid).size() == 1);
        assertEquals("蒙脱石散", names(grid).get(0));
    }
}
