/*
 * Walks the self-diagnosis flow: a body map with sex and age choices, the symptom groups of a
 * tapped body part, symptom tags with an illness list, and the illness ranking with its two tabs
 * and a dialog that changes the symptoms. Each screen is built from the intent the previous one
 * recorded. forResult checks and pops a for-result launch, and answers are passed back with
 * receiveResult. Touches are made up in view coordinates: tapBody maps points from the body
 * picture's own coordinates, and dragAge moves the age ruler. Lists and tags are read as text
 * through rows, textOf, tagNames and ranking.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.view.AgeScrollBar;
import com.qualalor.haolan.view.BodyPartView;
import com.qualalor.haolan.widget.TagsLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Body check (job 4): body map, age, part symptoms, refinements, illness ranking, detail. */
@RunWith(RobolectricTestRunner.class)
public class BodyCheckTest {

    @Before
    public void setUp() throws Exception {
        // Each test runs against a newly started stub server; its handle is not kept, since no
        // server table is checked here.
        AppTestSupport.startServer();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(View v, float x, float y) {
        // Down and up at the same point, 50 ms apart, so the view receives a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a point given in the body picture's 1080 x 1420 coordinates. */
    private static void tapBody(BodyPartView body, int px, int py) {
        // The picture is scaled to fit and centred. Worked: a 540 x 1420 view gives s = min(0.5,
        // 1.0) = 0.5, no x margin and a y margin of (1420 - 710) / 2 = 355, so the point (960,
        // 168) lands at (480, 439).
        float s = Math.min(body.getWidth() / 1080f, body.getHeight() / 1420f);
        // A zero size means the view was never laid out, which is why the body screen is built
        // with visible().
        assertTrue("body view is laid out", s > 0);
        tap(body, (body.getWidth() - 1080 * s) / 2 + px * s, (body.getHeight() - 1420 * s) / 2 + py * s);
    }

    /** Drags the age ruler left by the given number of years, as a finger would. */
    private static void dragAge(AgeScrollBar bar, int years) {
        // One year of ruler is 12 dp, converted to pixels with the screen density.
        float step = 12 * bar.getResources().getDisplayMetrics().density;
        // Starts 10 px inside the right edge, so the leftward drag can use the ruler's width.
        float x = bar.getWidth() - 10;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        float end = x - years * step;
        // Ten evenly spaced moves, 10 ms apart, ending at end.
        for (int k = 1; k <= 10; k++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * k, MotionEvent.ACTION_MOVE, x + (end - x) * k / 10, y, 0));
        }
        // The up event comes 2 s after the down, and the looper then runs 2 s more, so scrolling
        // started by the release has time to end before the age is read.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, end, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static List<String> tagNames(TagsLayout tags) {
        List<String> out = new ArrayList<>();
        // Assumes every child of the tag layout is a TextView.
        for (int c = 0; c < tags.getChildCount(); c++) {
            out.add(((TextView) tags.getChildAt(c)).getText().toString());
        }
        return out;
    }

    private static View tag(TagsLayout tags, String name) {
        // An unknown name gives index -1, for which getChildAt returns null.
        return tags.getChildAt(tagNames(tags).indexOf(name));
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Each row view is made fresh from the adapter, so rows can be read without the list being
        // laid out.
        for (int r = 0; r < list.getAdapter().getCount(); r++) {
            out.add(textOf(list.getAdapter().getView(r, null, list)));
        }
        return out;
    }

    private static String textOf(View v) {
        // A TextView gives its text; a group gives its children's texts joined depth-first without
        // separators; any other view gives an empty string.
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

    /** The ranking rows as "name weight% dept", after laying the list out. */
    static List<String> ranking(Activity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.id_recyclerview);
        // A RecyclerView creates row views only during layout, so it is measured and laid out at
        // 1080 x 1920 first; only rows that fit that height are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int c = 0; c < rv.getChildCount(); c++) {
            View row = rv.getChildAt(c);
            // Number label, percent and department, joined by single spaces.
            out.add(((TextView) row.findViewById(R.id.id_num)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_percent)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_dept)).getText());
        }
        return out;
    }

    @Test
    public void bodyPartSymptomsLeadToRankedIllnesses() throws Exception {
        // visible() attaches the window and gives the body map the size that tapBody needs.
        SymptomBodyPartReviewActivity body = Robolectric.buildActivity(SymptomBodyPartReviewActivity.class).setup().visible().get();
        // The woman choice later appears as isMan 1 in the part intent and as "F" in the ranking
        // intent.
        body.findViewById(R.id.woman_rb).performClick();

        // The age picker hands the age back.
        body.findViewById(R.id.selectedAgeLayout).performClick();
        // 99 is the age row's request code; body parts use 100.
        Intent pick = forResult(body, 99);
        assertEquals(SelectedAgeActivity.class.getName(), pick.getComponent().getClassName());
        SelectedAgeActivity picker = Robolectric.buildActivity(SelectedAgeActivity.class, pick).setup().visible().get();
        // The ruler sits somewhere inside the seekBar group, so the tree is searched for it.
        AgeScrollBar bar = findAgeBar((ViewGroup) picker.findViewById(R.id.seekBar));
        dragAge(bar, 15);
        picker.findViewById(R.id.tx_title_right).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(99, shadowOf(picker).getResultCode());
        int picked = shadowOf(picker).getResultIntent().getIntExtra("age", 0);
        // The drag moves the ruler by about 15 years (less the touch slop) from the default 25.
        assertTrue("picked " + picked, picked >= 38 && picked <= 40);
        // Replying with the same request code 99 fills in the chosen age on the body screen.
        shadowOf(body).receiveResult(pick, 99, shadowOf(picker).getResultIntent());
        assertEquals(picked + "岁", text(body, R.id.selectedAge));

        // Tapping the head label opens the head's symptoms with sex and age.
        BodyPartView map = (BodyPartView) body.findViewById(R.id.imageView2);
        tapBody(map, 960, 168);
        Intent partIntent = forResult(body, 100);
        assertEquals(SymptomCheckActivity_.class.getName(), partIntent.getComponent().getClassName());
        assertEquals("g", partIntent.getStringExtra("partId"));
        assertEquals(1, partIntent.getIntExtra("isMan", 0));
        assertEquals(picked, partIntent.getIntExtra("age", 0));

        SymptomCheckActivity_ part = start(SymptomCheckActivity_.class, partIntent);
        ListView parts = (ListView) part.findViewById(R.id.lv_symptom_list);
        assertEquals(Arrays.asList("鼻部", "耳部", "口腔", "头部", "眼部"), rows(parts));
        // The click starts the item screen with a plain launch, so it is read with
        // getNextStartedActivity rather than forResult.
        shadowOf(parts).performItemClick(0);
        Intent itemIntent = shadowOf(part).getNextStartedActivity();
        assertEquals(SymptomCheckItemActivity_.class.getName(), itemIntent.getComponent().getClassName());
        assertEquals("g", itemIntent.getStringExtra("symKey"));
        assertEquals("1", itemIntent.getStringExtra("keyNo"));
        assertEquals("鼻部", itemIntent.getStringExtra("keyName"));

        // Refinements: the part's tags from the server, then the "more" tags.
        SymptomCheckItemActivity_ item = start(SymptomCheckItemActivity_.class, itemIntent);
        TagsLayout tags = (TagsLayout) item.findViewById(R.id.tsl_tags);
        // Tags arrive after the screen starts, so the test waits for the first ones.
        AppTestSupport.waitUntil(() -> tags.getChildCount() > 0);
        assertEquals(Arrays.asList("鼻塞", "流涕"), tagNames(tags));
        item.findViewById(R.id.tv_title_right).performClick();
        // With nothing ticked, confirming only toasts and starts nothing.
        assertEquals("请选择症状", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(item).getNextStartedActivity());
        item.findViewById(R.id.img_more).performClick();
        // The more button adds one tag and then hides itself.
        AppTestSupport.waitUntil(() -> tags.getChildCount() == 3);
        assertEquals(View.GONE, item.findViewById(R.id.img_more).getVisibility());
        // Worked: 鼻塞 on, 打喷嚏 on, 流涕 on, then 打喷嚏 off again, leaving 鼻塞 and 流涕 ticked, the two
        // names checked in the ranking intent.
        tag(tags, "鼻塞").performClick();
        tag(tags, "打喷嚏").performClick();
        tag(tags, "流涕").performClick();
        tag(tags, "打喷嚏").performClick();

        // The illness tab lists the part's illnesses; a row opens its text.
        item.findViewById(R.id.rb_ill).performClick();
        ListView ills = (ListView) item.findViewById(R.id.lv_ill);
        // Each poll switches to the symptom tab and back, so the illness tab is clicked again
        // until its list has rows.
        AppTestSupport.waitUntil(() -> {
            item.findViewById(R.id.rb_sympton).performClick();
            item.findViewById(R.id.rb_ill).performClick();
            return ills.getAdapter() != null && ills.getAdapter().getCount() > 0;
        });
        assertEquals(Arrays.asList("普通感冒"), rows(ills));
        shadowOf(ills).performItemClick(0);
        Intent illText = shadowOf(item).getNextStartedActivity();
        assertEquals(IllDetailActivity_.class.getName(), illText.getComponent().getClassName());
        assertEquals("501", illText.getStringExtra("keyNo"));

        // Back on the symptom tab; the ticks made earlier are still in place when confirming.
        item.findViewById(R.id.rb_sympton).performClick();
        item.findViewById(R.id.tv_title_right).performClick();
        Intent rankIntent = shadowOf(item).getNextStartedActivity();
        assertEquals(SymNameItemActivity_.class.getName(), rankIntent.getComponent().getClassName());
        assertEquals(Arrays.asList("鼻塞", "流涕"), rankIntent.getStringArrayListExtra("symNames"));
        assertEquals(Arrays.asList("601", "602"), rankIntent.getStringArrayListExtra("symKeyNo"));
        assertEquals("F", rankIntent.getStringExtra("isMan"));
        assertEquals(picked, rankIntent.getIntExtra("age", 0));

        // Ranking: western medicine first, then Chinese.
        SymNameItemActivity_ rank = start(SymNameItemActivity_.class, rankIntent);
        assertEquals("女， " + picked + "岁", text(rank, R.id.tv_person));
        assertEquals("已选症状：鼻塞、流涕", text(rank, R.id.tv_symptom));
        // The rows fill in after the screen starts, so they are polled.
        AppTestSupport.waitUntil(() -> !ranking(rank).isEmpty());
        assertEquals(Arrays.asList("普通感冒 33% 呼吸内科"), ranking(rank));
        rank.findViewById(R.id.rb_zhongyi).performClick();
        // The Chinese tab reloads the list; the wait ends when its first row appears.
        AppTestSupport.waitUntil(() -> ranking(rank).get(0).startsWith("风热感冒"));
        assertEquals(Arrays.asList("风热感冒 25% 中医内科"), ranking(rank));

        // Modifying the symptoms re-ranks.
        rank.findViewById(R.id.img_sym_modify).performClick();
        // Polled until the dialog shows and its tag layout has children, since the tags are filled
        // in after it opens.
        AppTestSupport.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tsl_tags) != null
                    && ((TagsLayout) d.findViewById(R.id.tsl_tags)).getChildCount() > 0;
        });
        Dialog popup = ShadowDialog.getLatestDialog();
        TagsLayout modify = (TagsLayout) popup.findViewById(R.id.tsl_tags);
        assertEquals(Arrays.asList("发热", "咽痛", "流涕", "头痛"), tagNames(modify));
        // Confirming with these two ticked replaces the symptom line with exactly them.
        tag(modify, "发热").performClick();
        tag(modify, "头痛").performClick();
        popup.findViewById(R.id.btn_modify).performClick();
        assertTrue(!popup.isShowing());
        assertEquals("已选症状：发热、头痛", text(rank, R.id.tv_symptom));
        // Still on the Chinese tab, the new pair ranks 风热感冒 at 50%.
        AppTestSupport.waitUntil(() -> ranking(rank).get(0).contains("50%"));
        assertEquals(Arrays.asList("风热感冒 50% 中医内科"), ranking(rank));

        // The search icon can be clicked now that there are rows; compare the empty ranking in the
        // last test.
        rank.findViewById(R.id.img_search).performClick();
        Intent detail = shadowOf(rank).getNextStartedActivity();
        assertEquals(IllDetailAndTreatmentActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("504", detail.getStringExtra("keyNo"));
        assertEquals("2", detail.getStringExtra("type"));

        // A tick left unconfirmed changes nothing: western medicine ranks the two confirmed.
        rank.findViewById(R.id.img_sym_modify).performClick();
        // A new dialog is awaited, told apart from the first one by identity.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != popup
                && ((TagsLayout) ShadowDialog.getLatestDialog().findViewById(R.id.tsl_tags)).getChildCount() > 0);
        tag((TagsLayout) ShadowDialog.getLatestDialog().findViewById(R.id.tsl_tags), "咽痛").performClick();
        // Back press leaves the dialog without pressing btn_modify.
        rank.onBackPressed();
        rank.findViewById(R.id.rb_xiyi).performClick();
        AppTestSupport.waitUntil(() -> !ranking(rank).get(0).contains("中医"));
        assertEquals(Arrays.asList("普通感冒 33% 呼吸内科", "偏头痛 33% 神经内科", "急性胃肠炎 25% 消化内科"), ranking(rank));
    }

    @Test
    public void switchTurnsTheMapAndSexFiltersPartSymptoms() throws Exception {
        // Sex is left unchanged here; the chest intent carries it as isMan 2 and the default age
        // 25.
        SymptomBodyPartReviewActivity body = Robolectric.buildActivity(SymptomBodyPartReviewActivity.class).setup().visible().get();
        BodyPartView map = (BodyPartView) body.findViewById(R.id.imageView2);
        assertEquals("25岁", text(body, R.id.selectedAge));

        // The front view's right-hand label at this height is the chest; a man sees one symptom
        // group there, a woman two.
        tapBody(map, 960, 514);
        Intent chest = forResult(body, 100);
        assertEquals("j", chest.getStringExtra("partId"));
        assertEquals(2, chest.getIntExtra("isMan", 0));
        assertEquals(25, chest.getIntExtra("age", 0));
        SymptomCheckActivity_ man = start(SymptomCheckActivity_.class, chest);
        // The part screen marks the chest button as chosen for part j.
        assertTrue(((android.widget.RadioButton) man.findViewById(R.id.dignose_chest)).isChecked());
        assertEquals(Arrays.asList("胸部"), rows((ListView) man.findViewById(R.id.lv_symptom_list)));
        // Reuses the intent with isMan 1, the value the woman choice gave in the first test.
        chest.putExtra("isMan", 1);
        SymptomCheckActivity_ woman = start(SymptomCheckActivity_.class, chest);
        assertEquals(Arrays.asList("胸部", "乳房"), rows((ListView) woman.findViewById(R.id.lv_symptom_list)));
        // Another part's button switches the list.
        woman.findViewById(R.id.dignose_belly).performClick();
        assertEquals(Arrays.asList("腹部"), rows((ListView) woman.findViewById(R.id.lv_symptom_list)));

        // The switch turns the map round: the same spot is now the back.
        View turn = body.findViewById(R.id.btn_turn);
        // Tapped with touch events rather than performClick; the looper then runs one second so
        // the turn completes before the next tap.
        tap(turn, turn.getWidth() / 2f, turn.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapBody(map, 960, 514);
        Intent back = forResult(body, 100);
        assertEquals("k", back.getStringExtra("partId"));
        SymptomCheckActivity_ backPart = start(SymptomCheckActivity_.class, back);
        assertEquals(Arrays.asList("背部", "腰部"), rows((ListView) backPart.findViewById(R.id.lv_symptom_list)));
    }

    @Test
    public void symptomsMatchingNoIllnessLeaveNothingToOpen() throws Exception {
        // Started directly with a symptom key that matches no illness.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SymNameItemActivity_.class);
        i.putExtra("age", 30);
        // Sex is passed as "M" here, the counterpart of the "F" sent for a woman.
        i.putExtra("isMan", "M");
        i.putStringArrayListExtra("symNames", new ArrayList<>(Arrays.asList("乳房胀痛")));
        i.putStringArrayListExtra("symKeyNo", new ArrayList<>(Arrays.asList("999")));
        SymNameItemActivity_ rank = start(SymNameItemActivity_.class, i);
        assertEquals("男， 30岁", text(rank, R.id.tv_person));
        RecyclerView rv = (RecyclerView) rank.findViewById(R.id.id_recyclerview);
        // The adapter is set even for an empty answer, so its presence marks the end of loading.
        AppTestSupport.waitUntil(() -> rv.getAdapter() != null);
        assertEquals(0, rv.getAdapter().getItemCount());
        // With no rows, the search icon stays unclickable.
        assertTrue(!rank.findViewById(R.id.img_search).isClickable());
    }

    private static Intent forResult(Activity a, int requestCode) {
        // Checking the request code ties the launch to the expected row of the body screen.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Also pops the plain started-activity queue, so later getNextStartedActivity calls see
        // only newer launches.
        shadowOf(a).getNextStartedActivity();
        return started.intent;
    }

    /**
     * Searches depth-first, and the first AgeScrollBar found is returned. null means the tree has
     * none, and the caller would then fail in dragAge.
     */
    private static AgeScrollBar findAgeBar(ViewGroup g) {
        for (int c = 0; c < g.getChildCount(); c++) {
            View v = g.getChildAt(c);
            if (v instanceof AgeScrollBar) {
                return (AgeScrollBar) v;
            }
            if (v instanceof ViewGroup) {
                AgeScrollBar found = findAgeBar((ViewGroup) v);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
