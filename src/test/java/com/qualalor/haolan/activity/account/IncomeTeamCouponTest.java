/*
 * Robolectric tests of the income, my team and my coupons screens for the stored user. Each test
 * starts a stub server and stores either user 1, who has dividends, team members and coupons, or
 * user 3, who has none. It opens a screen with no extras and waits for its list adapter to reach a
 * count. Then it checks row texts, the visibility of the empty state, or the list size after a
 * pull-up.
 */
package com.qualalor.haolan.activity.account;

import static com.qualalor.haolan.activity.account.AccountTestSupport.pullUp;
import static com.qualalor.haolan.activity.account.AccountTestSupport.storeUser;
import static com.qualalor.haolan.activity.account.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Income (dividend sums, paged), my team and my coupons (J5), with their empty lists. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTeamCouponTest {

    /**
     * Replaced in each setUp so that the tables a test extends do not leak into other tests.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Leaves no helper open on this test's database for the next test.
        AppTestSupport.forgetOpenDatabases();
    }

    /**
     * The intent carries no extras, so each screen works from the user that storeUser put in the
     * local store.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static int count(ListView list) {
        // -1 stands for no adapter yet, so waiting for 0 only passes once an empty result has been
        // shown.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static View rowView(ListView list, int position) {
        // Builds a fresh row, with no recycled view, so its texts come only from the data at that
        // position.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void incomeTeamAndCouponsOfTheStoredUser() throws Exception {
        storeUser(server, "1", "");
        DividentDetailActivity_ income = open(DividentDetailActivity_.class);
        ListView sums = (ListView) income.findViewById(R.id.lv_divident);
        // User 1's fixture yields two income sums.
        AppTestSupport.waitUntil(() -> count(sums) == 2);
        View first = rowView(sums, 0);
        assertEquals("13800000002", text(first, R.id.tv_name));
        assertEquals("2", text(first, R.id.tv_order));
        // Amounts show two decimals, so "150.00" and "7.50" rather than raw numbers.
        assertEquals("150.00", text(first, R.id.tv_total));
        assertEquals("7.50", text(first, R.id.tv_balance));
        assertEquals("30", text(first, R.id.tv_point));

        MyTeamActivity_ team = open(MyTeamActivity_.class);
        ListView members = (ListView) team.findViewById(R.id.lv_team);
        AppTestSupport.waitUntil(() -> count(members) == 2);
        assertEquals("李四", text(rowView(members, 0), R.id.tv_name));
        assertEquals("13800000002", text(rowView(members, 0), R.id.tv_tel));

        MyCouponActivity_ coupons = open(MyCouponActivity_.class);
        ListView list = (ListView) coupons.findViewById(R.id.coupon_list);
        AppTestSupport.waitUntil(() -> count(list) == 2);
        // When coupons exist the list stays visible; the empty case below hides it.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("满50减10", text(rowView(list, 0), R.id.tv_coupon_name));
        assertEquals("2015-01-01~2030-12-31", text(rowView(list, 0), R.id.tv_coupon_indate));
    }

    @Test
    public void aUserWithoutTeamOrCouponsSeesEmptyLists() throws Exception {
        storeUser(server, "3", "");
        MyCouponActivity_ coupons = open(MyCouponActivity_.class);
        // The decor view is the window's root, so text can find the load label anywhere on the
        // screen.
        View root = coupons.getWindow().getDecorView();
        AppTestSupport.waitUntil(() -> "暂无更多优惠卷".equals(text(root, R.id.Coupon_txt_load)));
        // With no coupons the list is gone and the placeholder layout is shown in its place.
        assertEquals(View.GONE, coupons.findViewById(R.id.coupon_list).getVisibility());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.Coupon_linner).getVisibility());

        MyTeamActivity_ team = open(MyTeamActivity_.class);
        ListView members = (ListView) team.findViewById(R.id.lv_team);
        // 0 rather than -1 proves the team load finished empty instead of never setting an
        // adapter.
        AppTestSupport.waitUntil(() -> count(members) == 0);

        DividentDetailActivity_ income = open(DividentDetailActivity_.class);
        ListView sums = (ListView) income.findViewById(R.id.lv_divident);
        AppTestSupport.waitUntil(() -> count(sums) == 0);
    }

    @Test
    public void pullingUpLoadsMoreIncome() throws Exception {
        storeUser(server, "1", "");
        for (int i = 0; i < 12; i++) {
            // Each copy of dividends row 0 gets a unique id and child account. The parentheses add
            // first, so i 0 gives "137000000010" and i 11 gives "137000000021".
            JsonObject d = server.table("dividents").get(0).deepCopy();
            d.addProperty("id", "dvx" + i);
            d.addProperty("childrenAccount", "1370000000" + (10 + i));
            server.table("dividents").add(d);
        }
        DividentDetailActivity_ income = open(DividentDetailActivity_.class);
        ListView sums = (ListView) income.findViewById(R.id.lv_divident);
        // The two fixture sums plus the twelve copies make fourteen: ten on the first page, then
        // four after the pull.
        AppTestSupport.waitUntil(() -> count(sums) == 10);
        pullUp((PullToRefreshView) income.findViewById(R.id.pull_refresh_view), sums);
        AppTestSupport.waitUntil(() -> count(sums) == 14);
        // Index 13, the last row, is the copy made at i 11.
        assertEquals("137000000021", text(rowView(sums, 13), R.id.tv_name));
    }
}
