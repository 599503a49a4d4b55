/*
 * Exercises the self-diagnosis hub and the search screen, which hosts three embedded pages (drug,
 * illness, symptom) chosen by the string extra flag. setUp starts the stub server and then
 * switches off an SDK sandbox feature flag; that must happen before any SearchActivity is built.
 * The helpers find the embedded page in the pager's current slot and read its result list and hot
 * tags. The type helper opens the search field before setting its text, so each query takes the
 * same path as user input. The tests then check which intents rows, tags and buttons start, and
 * how the list reacts to empty and no-match queries.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.home.HomeActivity_;
import com.qualalor.haolan.widget.TagsLayout;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import model.SearchItem;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Self-diagnosis hub (job 1) and the drug, illness and symptom searches (job 2). */
@RunWith(RobolectricTestRunner.class)
public class SelfDiagnoseSearchTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // Runs after the server starts and before any test builds SearchActivity, because the
        // embedded pages are launched during that activity's setup.
        allowEmbeddedActivities();
    }

    /**
     * SearchActivity embeds its pages through LocalActivityManager. On SDK 35 that launch asks the
     * package manager about the SDK sandbox (behind an aconfig flag), which Robolectric does not
     * answer: turn that flag off.
     */
    static void allowEmbeddedActivities() throws Exception {
        // Reflection replaces Flags.FEATURE_FLAGS with a FakeFeatureFlagsImpl that wraps a default
        // FeatureFlagsImpl and sets just the sandbox activity flag to false.
        Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
        Class<?> fake = Class.forName("com.android.sdksandbox.flags.FakeFeatureFlagsImpl");
        Object defaults = Class.forName("com.android.sdksandbox.flags.FeatureFlagsImpl").getConstructor().newInstance();
        Object off = fake.getConstructor(Class.forName("com.android.sdksandbox.flags.FeatureFlags")).newInstance(defaults);
        // The flag key is read from the FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT constant on Flags
        // rather than written out, so it matches the key Flags itself uses.
        fake.getMethod("setFlag", String.class, boolean.class)
                .invoke(off, ReflectionHelpers.getStaticField(flags, "FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT"), false);
        ReflectionHelpers.setStaticField(flags, "FEATURE_FLAGS", off);
    }

    /**
     * Pops the next recorded started intent and returns null when none remain; hubOpensEachTool
     * relies on that null for the food tool.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A null intent or one without a component throws NullPointerException here, which fails the
     * test.
     */
    private static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void hubOpensEachTool() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        home.findViewById(R.id.menu_diagnose).performClick();
        Intent open = next(home);
        assertEquals(SelfDiagnoseActivity_.class.getName(), target(open));

        SelfDiagnoseActivity_ hub = Robolectric.buildActivity(SelfDiagnoseActivity_.class, open).setup().get();
        // Drains any intent the hub started while being set up, so each later next(hub) sees only
        // the intent from the click just before it.
        next(hub);
        hub.findViewById(R.id.selfdiagnose_exam_normal_iv).performClick();
        assertEquals(SymptomBodyPartReviewActivity.class.getName(), target(next(hub)));
        hub.findViewById(R.id.selfdiagnose_findpills_normal_iv).performClick();
        Intent pills = next(hub);
        assertEquals(SearchActivity.class.getName(), target(pills));
        // The drug, illness and symptom tools all open SearchActivity and are told apart only by
        // the flag extra: 0, 1 and 2.
        assertEquals("0", pills.getStringExtra("flag"));
        hub.findViewById(R.id.selfdiagnose_finddiease_normal_iv).performClick();
        assertEquals("1", next(hub).getStringExtra("flag"));
        hub.findViewById(R.id.selfdiagnose_symptom_normal_iv).performClick();
        assertEquals("2", next(hub).getStringExtra("flag"));
        hub.findViewById(R.id.selfdiagnose_healthy_normal_iv).performClick();
        assertEquals(HealtnIndexActivity_.class.getName(), target(next(hub)));
        hub.findViewById(R.id.selfdiagnose_findfood_normal_iv).performClick();
        // The food tool starts no activity and only shows a toast.
        assertNull(next(hub));
        assertEquals("尚在开发中", ShadowToast.getTextOfLatestToast());
    }

    private static SearchActivity openSearch(String flag) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        i.putExtra("flag", flag);
        return Robolectric.buildActivity(SearchActivity.class, i).setup().get();
    }

    /** The embedded page activity shown in the pager's current slot. */
    private static Activity currentPage(SearchActivity search) {
        ViewPager pager = (ViewPager) search.findViewById(R.id.viewpager);
        // The pager's current index picks the expected page class: 0 expects SearchMedActivity, 1
        // SearchIllActivity and 2 SearchSymActivity, and any other index throws
        // ArrayIndexOutOfBoundsException. Children are matched by their context, so the code
        // relies on each embedded page's views carrying that page's activity as context.
        Class<?> want = new Class<?>[] {SearchMedActivity.class, SearchIllActivity.class, SearchSymActivity.class}[pager.getCurrentItem()];
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (want.isInstance(pager.getChildAt(c).getContext())) {
                return (Activity) pager.getChildAt(c).getContext();
            }
        }
        // Reached when no child in the pager has the expected page as its context.
        throw new AssertionError("no page " + want);
    }

    private static ListView list(Activity page) {
        // Each page type owns one of these list ids, so the first id found in the page gives its
        // list.
        for (int id : new int[] {R.id.search_med_list, R.id.search_ill_list, R.id.search_sym_list}) {
            View v = page.findViewById(id);
            if (v != null) {
                return (ListView) v;
            }
        }
        throw new AssertionError("no list");
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int r = 0; r < list.getAdapter().getCount(); r++) {
            // Every adapter item is cast to SearchItem; an item of another type would throw
            // ClassCastException.
            out.add(((SearchItem) list.getAdapter().getItem(r)).getName());
        }
        return out;
    }

    private static List<String> tagTexts(Activity page) {
        TagsLayout tags = (TagsLayout) page.findViewById(R.id.tsl_tags2);
        List<String> out = new ArrayList<>();
        for (int c = 0; c < tags.getChildCount(); c++) {
            // Every child of the tag layout is cast to TextView and read as displayed text.
            out.add(((TextView) tags.getChildAt(c)).getText().toString());
        }
        return out;
    }

    private static void type(SearchActivity search, String text) {
        // The title bar's right button reveals the search field. Setting the text afterwards makes
        // the page react to the change as it would to typing.
        search.findViewById(R.id.imv_title_right).performClick();
        ((EditText) search.findViewById(R.id.search_edt_search)).setText(text);
    }

    @Test
    public void drugSearchShowsHotTagsAndMergesBothTypes() throws Exception {
        SearchActivity search = openSearch("0");
        Activity page = currentPage(search);
        assertTrue(page instanceof SearchMedActivity);
        // Hot tags arrive from the server asynchronously, so the test polls until at least one is
        // shown.
        AppTestSupport.waitUntil(() -> !tagTexts(page).isEmpty());
        assertEquals(Arrays.asList("阿莫西林胶囊", "布洛芬缓释胶囊", "感冒灵颗粒"), tagTexts(page));

        type(search, "颗粒");
        ListView list = list(page);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("感冒灵颗粒", "板蓝根颗粒"), rows(list));
        type(search, "胶囊");
        // Waiting for a row that only the new query returns keeps the test from reading the 颗粒
        // rows still held by the adapter.
        AppTestSupport.waitUntil(() -> rows(list).contains("阿莫西林胶囊"));
        assertEquals(Arrays.asList("阿莫西林胶囊", "布洛芬缓释胶囊"), rows(list));

        // Row 1 is 布洛芬缓释胶囊, so the detail intent must carry keyNo 102, type 1 and that name.
        shadowOf(list).performItemClick(1);
        Intent open = next(search);
        assertEquals(MedDetailActivity_.class.getName(), target(open));
        assertEquals("102", open.getStringExtra("keyNo"));
        assertEquals("1", open.getStringExtra("type"));
        assertEquals("布洛芬缓释胶囊", open.getStringExtra("keyName"));

        ((TagsLayout) page.findViewById(R.id.tsl_tags2)).getChildAt(2).performClick();
        // The third hot tag (index 2, 感冒灵颗粒) opens the same detail screen with its own keyNo, 201.
        open = next(search);
        assertEquals(MedDetailActivity_.class.getName(), target(open));
        assertEquals("201", open.getStringExtra("keyNo"));

        // No match: a toast; clearing the field empties the list.
        type(search, "不存在的药");
        // A query with no match shows a toast; the test polls for it because the reply is
        // asynchronous.
        AppTestSupport.waitUntil(() -> "未检索到该药品".equals(ShadowToast.getTextOfLatestToast()));
        type(search, "");
        // Clearing the field empties the adapter at once, without any wait.
        assertEquals(0, list.getAdapter().getCount());

        // Results that arrive after the field is emptied leave the list empty.
        type(search, "颗粒");
        type(search, "");
        // Waits until the default background executor is idle, so the 颗粒 search started before the
        // field was cleared has finished. The list must still be empty afterwards. The cast
        // assumes DEFAULT_EXECUTOR is a ThreadPoolExecutor.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        AppTestSupport.waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void illnessSearchListsBothMedicinesAndOpensDetail() throws Exception {
        SearchActivity search = openSearch("1");
        Activity page = currentPage(search);
        assertTrue(page instanceof SearchIllActivity);
        AppTestSupport.waitUntil(() -> !tagTexts(page).isEmpty());
        assertEquals(Arrays.asList("普通感冒", "急性胃肠炎", "风热感冒"), tagTexts(page));

        type(search, "感冒");
        ListView list = list(page);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("普通感冒", "风热感冒"), rows(list));
        // Row 1 is 风热感冒, so the intent must carry keyNo 504 and type 2, the illness type.
        shadowOf(list).performItemClick(1);
        Intent open = next(search);
        assertEquals(IllDetailActivity_.class.getName(), target(open));
        assertEquals("504", open.getStringExtra("keyNo"));
        assertEquals("2", open.getStringExtra("type"));
        assertEquals("风热感冒", open.getStringExtra("keyName"));

        // A search with no match clears the earlier rows and says so.
        type(search, "骨折");
        // Polling for an empty adapter, not for the toast, proves that the no-match reply cleared
        // the earlier 感冒 rows.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals("未检索到该疾病", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void symptomSearchOpensSymptomText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("flag", "2");
        // The controller is kept so the screen can be driven through pause, stop and destroy at
        // the end.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity search = screen.get();
        Activity page = currentPage(search);
        assertTrue(page instanceof SearchSymActivity);
        AppTestSupport.waitUntil(() -> !tagTexts(page).isEmpty());
        assertTrue(tagTexts(page).contains("咽痛"));

        type(search, "头");
        ListView list = list(page);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("头痛", "头晕"), rows(list));
        // Row 0 is 头痛, so keyNo 604 and that name are expected.
        shadowOf(list).performItemClick(0);
        Intent open = next(search);
        assertEquals(SearchSymDetailActivity_.class.getName(), target(open));
        assertEquals("604", open.getStringExtra("keyNo"));
        assertEquals("头痛", open.getStringExtra("keyName"));

        // The cancel button hides the field and clears it and the list.
        search.findViewById(R.id.autognosis_iv_search).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.search_edt_search)).getText().toString());
        assertEquals(0, list.getAdapter().getCount());
        // After cancelling, the title bar is visible again in place of the search field.
        assertEquals(View.VISIBLE, search.findViewById(R.id.title_bar).getVisibility());

        // Closing the screen destroys its embedded pages with it.
        search.findViewById(R.id.iv_title_left).performClick();
        // Only the host activity is destroyed here; the embedded page activity must be destroyed
        // along with it.
        screen.pause().stop().destroy();
        assertTrue(page.isDestroyed());
    }
}
