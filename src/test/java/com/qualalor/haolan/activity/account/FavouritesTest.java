/*
 * Robolectric tests of the favourites screen. Each test starts a fresh stub server, may store a
 * logged-in user, and opens MyFavourtiesActivity_ with an "id" extra. It then turns the pager to a
 * tab and waits for that tab's list adapter to reach an expected count. After that it checks row
 * texts, the intent a row click starts, or the growth of a list after a pull-up. The pager must
 * show a page before its fragment's list is read.
 */
package com.qualalor.haolan.activity.account;

import static com.qualalor.haolan.activity.account.AccountTestSupport.pullUp;
import static com.qualalor.haolan.activity.account.AccountTestSupport.storeUser;
import static com.qualalor.haolan.activity.account.AccountTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.advisory.DoctorDetailActivity_;
import com.qualalor.haolan.activity.healthnews.HealthInfoDetailActivity_;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Favourites (J6): collected doctors, advisers and news, each row opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * A new server is assigned in each setUp, so fixture changes made by one test do not carry
     * into the next.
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
     * setup() runs the activity through create, start and resume, so its loading has begun when
     * this returns.
     */
    private MyFavourtiesActivity_ open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFavourtiesActivity_.class);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(MyFavourtiesActivity_.class, intent).setup().get();
    }

    /** The list of the tab's page, once the pager has shown that page. */
    private static ListView tabList(MyFavourtiesActivity_ favourites, int tab, int listId) {
        // The pager switches without a smooth scroll, and idling runs the queued main-thread work
        // so the shown page has a view before it is read.
        favourites.viewPager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((MyFavourtiesActivity.TabPagerAdapter) favourites.viewPager.getAdapter()).getItem(tab);
        return (ListView) page.getView().findViewById(listId);
    }

    /**
     * -1 means no adapter yet, which keeps a wait for 0 from passing before the load has set an
     * empty adapter.
     */
    private static int count(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private static Intent clickRow(MyFavourtiesActivity_ favourites, ListView list, int position) {
        shadowOf(list).performItemClick(position);
        return shadowOf(favourites).getNextStartedActivity();
    }

    @Test
    public void collectedDoctorsAdvisersAndNewsOpenTheirDetails() throws Exception {
        // User 1 is stored with no referrer, so the screen has a logged-in user whose collections
        // the fixture holds.
        storeUser(server, "1", "");
        MyFavourtiesActivity_ favourites = open("1");
        assertEquals("收藏医生", favourites.viewPager.getAdapter().getPageTitle(0));
        assertEquals("收藏顾问", favourites.viewPager.getAdapter().getPageTitle(1));
        assertEquals("收藏资讯", favourites.viewPager.getAdapter().getPageTitle(2));

        ListView doctors = tabList(favourites, 0, R.id.get_a_doctor_listview);
        AppTestSupport.waitUntil(() -> count(doctors) == 1);
        // Passing a null convert view makes the adapter build a fresh row for position 0.
        View doctor = doctors.getAdapter().getView(0, null, doctors);
        assertEquals("李慧", text(doctor, R.id.item_get_a_doctor_txt_name));
        assertEquals("小儿内科", text(doctor, R.id.item_get_a_doctor_txt_deptnameCN));
        Intent detail = clickRow(favourites, doctors, 0);
        assertEquals(DoctorDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // Doctors and advisers open the same detail screen; the doctors tab passes type "1" and
        // the advisers tab (below) passes "0".
        assertEquals("d2", detail.getStringExtra("doctorid"));
        assertEquals("1", detail.getStringExtra("type"));

        // The advisers page reuses the doctors list id, and the lookup finds it because it
        // searches only inside that page's own view.
        ListView advisers = tabList(favourites, 1, R.id.get_a_doctor_listview);
        AppTestSupport.waitUntil(() -> count(advisers) == 1);
        detail = clickRow(favourites, advisers, 0);
        assertEquals(DoctorDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("d4", detail.getStringExtra("doctorid"));
        assertEquals("0", detail.getStringExtra("type"));

        ListView news = tabList(favourites, 2, R.id.lv_health_news);
        AppTestSupport.waitUntil(() -> count(news) == 1);
        detail = clickRow(favourites, news, 0);
        assertEquals(HealthInfoDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("n2", detail.getStringExtra("infoId"));
    }

    @Test
    public void withoutAStoredUserTheIdExtraIsUsed() throws Exception {
        // The first news collection is duplicated for user 2, so user 2 has one news entry and no
        // doctor entries. No user is stored, so the lists can only reflect the "id" extra.
        server.table("newsCollects").add(server.table("newsCollects").get(0).deepCopy());
        server.table("newsCollects").get(1).addProperty("user_id", "2");
        MyFavourtiesActivity_ favourites = open("2");
        ListView doctors = tabList(favourites, 0, R.id.get_a_doctor_listview);
        // 0 rather than -1 shows that the doctors load finished and came back empty.
        AppTestSupport.waitUntil(() -> count(doctors) == 0);
        ListView news = tabList(favourites, 2, R.id.lv_health_news);
        AppTestSupport.waitUntil(() -> count(news) == 1);
    }

    @Test
    public void pullingUpLoadsMoreDoctorsAndAdvisers() throws Exception {
        storeUser(server, "1", "");
        for (int i = 0; i < 24; i++) {
            // Even i copies doctors row 0 and odd i copies row 3, which splits the 24 new doctors
            // 12 and 12 between the two tabs. Each new doctor gets a unique id and a numbered
            // name.
            JsonObject doctor = server.table("doctors").get(i % 2 == 0 ? 0 : 3).deepCopy();
            doctor.addProperty("id", "dx" + i);
            doctor.addProperty("name", "医生" + i);
            server.table("doctors").add(doctor);
            JsonObject collect = new JsonObject();
            // Every new doctor is collected by user 1, so both tabs grow for the stored user.
            collect.addProperty("appuserid", "1");
            collect.addProperty("doctorid", "dx" + i);
            server.table("doctorCollects").add(collect);
        }
        MyFavourtiesActivity_ favourites = open("1");
        // 13 collected of each kind: a page of 10, then 3 more.
        for (int tab = 0; tab < 2; tab++) {
            ListView doctors = tabList(favourites, tab, R.id.get_a_doctor_listview);
            AppTestSupport.waitUntil(() -> count(doctors) == 10);
            // The page is looked up again to reach its own pull view, because each tab has a
            // separate one.
            Fragment page = ((MyFavourtiesActivity.TabPagerAdapter) favourites.viewPager.getAdapter()).getItem(tab);
            pullUp((PullToRefreshView) page.getView().findViewById(R.id.pull_refresh_view), doctors);
            AppTestSupport.waitUntil(() -> count(doctors) == 13);
            // Index 12 is the thirteenth and last row. On the doctors tab that is the copy made at
            // i 22, and on the advisers tab the copy at i 23.
            assertEquals(tab == 0 ? "医生22" : "医生23",
                    text(doctors.getAdapter().getView(12, null, doctors), R.id.item_get_a_doctor_txt_name));
        }
    }
}
