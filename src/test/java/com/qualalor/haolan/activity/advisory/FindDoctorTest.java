/*
 * Walks from the advisory hub to the find-a-doctor list and checks how its filter tabs and paging
 * shape that list. Helpers take the next started intent, read row text, join the adapter's doctor
 * names, tap filter choices, and drag the pull view up to fetch the next page. After each choice
 * the tests wait for the joined names or the row count to reach the expected value. They add
 * copies to the server's doctors table when a second page is needed.
 */
package com.qualalor.haolan.activity.advisory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.model.Doctor;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.server.StubServer;

/** J16 the advisory hub and J17 finding a doctor. */
@RunWith(RobolectricTestRunner.class)
public class FindDoctorTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    static Intent next(Activity a, Class<?> expected) {
        // Consumes the next started intent and fails unless it targets the expected class.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String names(ListView list) {
        // Joins doctor names in adapter order with commas, e.g. "李慧,王建国,张明", so order and content
        // are compared in one step.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(i == 0 ? "" : ",").append(((Doctor) list.getAdapter().getItem(i)).getName());
        }
        return b.toString();
    }

    @Test
    public void hubOpensFindADoctorAndQuickConsultAndGoesBack() throws Exception {
        AdvisoryDoctorActivity hub = Robolectric.buildActivity(AdvisoryDoctorActivity.class).setup().get();
        hub.findViewById(R.id.choosedoctor).performClick();
        next(hub, ChooseDoctorActivity_.class);
        hub.findViewById(R.id.quickdoctor).performClick();
        next(hub, QuickDoctorActivity_.class);
        // The back control finishes the hub.
        hub.findViewById(R.id.back).performClick();
        assertTrue(hub.isFinishing());
    }

    /** Taps the choice at position of one of a filter tab's lists. */
    static void choose(View tab, int listId, int position) {
        ListView list = (ListView) tab.findViewById(listId);
        // Builds the row view and clicks it directly, so the listener set on the row runs rather
        // than the list's item click.
        list.getAdapter().getView(position, null, list).performClick();
    }

    private static ChooseDoctorActivity_ openFindADoctor() throws Exception {
        // Goes through the hub so the find screen starts from the intent the hub built. Returns
        // once the list has an adapter and filterView exists.
        AdvisoryDoctorActivity hub = Robolectric.buildActivity(AdvisoryDoctorActivity.class).setup().get();
        hub.findViewById(R.id.choosedoctor).performClick();
        ChooseDoctorActivity_ choose = Robolectric.buildActivity(ChooseDoctorActivity_.class,
                next(hub, ChooseDoctorActivity_.class)).setup().get();
        ListView list = (ListView) choose.findViewById(R.id.get_a_doctor_listview);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && choose.filterView != null);
        return choose;
    }

    @Test
    public void doctorListIsFilteredByDepartmentAndARowOpensTheDoctor() throws Exception {
        ChooseDoctorActivity_ choose = openFindADoctor();
        ListView list = (ListView) choose.findViewById(R.id.get_a_doctor_listview);
        // Only doctors (type 1), most consulted first; the department tab holds the server's departments.
        assertEquals("李慧,王建国,张明", names(list));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李慧", text(row, R.id.item_get_a_doctor_txt_name));
        assertEquals("小儿内科", text(row, R.id.item_get_a_doctor_txt_deptnameCN));

        choose(choose.filterView, R.id.listView, 1);      // 内科
        choose(choose.filterView, R.id.listView2, 0);     // 呼吸内科
        AppTestSupport.waitUntil(() -> names(list).equals("王建国"));

        // A row click opens the doctor with its id and type "1" as extras.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent detail = next(choose, DoctorDetailActivity_.class);
        assertEquals("d1", detail.getStringExtra("doctorid"));
        assertEquals("1", detail.getStringExtra("type"));
    }

    @Test
    public void skillAndSortFiltersCombineAndTheFooterLoadsTheNextPage() throws Exception {
        ChooseDoctorActivity_ choose = openFindADoctor();
        ListView list = (ListView) choose.findViewById(R.id.get_a_doctor_listview);
        PullToRefreshView refresh = (PullToRefreshView) choose.findViewById(R.id.pull_refresh_view);

        // rightView holds the sort choices; position 0 reorders the same three doctors.
        choose(choose.rightView, R.id.listView, 0);       // 评价最高
        AppTestSupport.waitUntil(() -> names(list).equals("张明,王建国,李慧"));
        choose(choose.leftView, R.id.listView, 2);        // 婴幼儿
        choose(choose.leftView, R.id.listView2, 2);       // 咳嗽发热
        // The skill filter keeps the chosen sort order: 王建国 still comes before 李慧.
        AppTestSupport.waitUntil(() -> names(list).equals("王建国,李慧"));
        choose(choose.leftView, R.id.listView2, 5);       // 小儿皮肤: nobody, the footer says no more
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 0
                && Integer.valueOf(PullToRefreshView.FOOTER_STATE_NO_MORE).equals(ReflectionHelpers.getField(refresh, "footerState")));

        // Twelve doctors: a first page of ten, the footer pull adds the last two.
        for (int i = 0; i < 9; i++) {
            JsonObject d = server.table("doctors").get(2).deepCopy();
            d.addProperty("id", "x" + i);
            d.addProperty("name", "医生" + i);
            d.addProperty("consults", i);
            d.addProperty("score", 1);
            server.table("doctors").add(d);
        }
        // Position 0 on both left lists clears the skill filter.
        choose(choose.leftView, R.id.listView, 0);
        choose(choose.leftView, R.id.listView2, 0);       // 全部专长
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 10);
        pullUp(refresh, list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
        // Index 11 is the last of the twelve.
        assertEquals("医生8", ((Doctor) list.getAdapter().getItem(11)).getName());

        // Another order starts again at page 1, and the next pull asks for page 2.
        choose(choose.rightView, R.id.listView, 1);       // 智能排序
        // Changing the sort resets the list to a first page of ten rather than adding to it.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 10 && names(list).startsWith("李慧,王建国,张明,医生8"));
        pullUp(refresh, list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
        // The pull after the reset fetches page 2, which ends with 医生0.
        assertEquals("医生0", ((Doctor) list.getAdapter().getItem(11)).getName());
    }

    /** Scrolls the list to its end and drags the pull view up past its footer. */
    public static void pullUp(PullToRefreshView refresh, ListView list) throws Exception {
        // Selects the last row and waits until it is visible, so the drag starts with the list at
        // its end.
        list.setSelection(list.getAdapter().getCount() - 1);
        AppTestSupport.waitUntil(() -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
        long t = android.os.SystemClock.uptimeMillis();
        int y = 400;
        // Presses down at y 400; ten moves of 60 px each, 10 ms apart, then reach y -200, a 600 px
        // upward drag.
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 100, y - i * 60, 0));
        }
        // The release at y - 600 ends the drag at the point of the last move, 200 ms after the
        // press.
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 100, y - 600, 0));
    }
}
