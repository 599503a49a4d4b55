/*
 * Tests run the lab-report flow through three activities: the test list, a detail form selected by
 * the int extra "DIFF", and a result screen filled from the server's reply. form builds the detail
 * activity for a given DIFF. interpret presses the interpret button, checks that the result screen
 * was requested, and builds that screen from the same intent, so whatever the form put into it
 * reaches the result. The reading arrives asynchronously, so tests poll until the unscramble text
 * is non-empty before checking indicator states.
 */
package com.qualalor.haolan.activity.healthmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.advisory.AdvisoryDoctorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Lab-report interpretation (job 27): choose a test, enter values, read the server's reading. */
@RunWith(RobolectricTestRunner.class)
public class LabTestInterpretationTest {

    @Before
    public void setUp() throws Exception {
        // A new server is started before each test, so every interpretation is answered from its
        // initial data.
        AppTestSupport.startServer();
    }

    /**
     * Opens the form directly with a DIFF extra, bypassing the list. DIFF selects which test's
     * rows and title the form shows.
     */
    private InterpretationOfLaboratoryTestDetailActivity form(int diff) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterpretationOfLaboratoryTestDetailActivity.class)
                .putExtra("DIFF", diff);
        return Robolectric.buildActivity(InterpretationOfLaboratoryTestDetailActivity.class, intent).setup().get();
    }

    private InterpretationOfLaboratoryTestResultActivity_ interpret(InterpretationOfLaboratoryTestDetailActivity form) {
        // The button must start the result screen. interpret fails at once if it starts anything
        // else.
        form.findViewById(R.id.btn_interpret).performClick();
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(InterpretationOfLaboratoryTestResultActivity_.class.getName(), result.getComponent().getClassName());
        // The result activity is built from the started intent itself, so the values entered on
        // the form travel to it.
        return Robolectric.buildActivity(InterpretationOfLaboratoryTestResultActivity_.class, result).setup().get();
    }

    private String text(InterpretationOfLaboratoryTestResultActivity_ result, int id) {
        // Reads a view on the result screen as plain text.
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void aTestFromTheListIsReadIndicatorByIndicator() throws Exception {
        InterpretationOfLaboratoryTestActivity tests = Robolectric.buildActivity(InterpretationOfLaboratoryTestActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) tests.findViewById(R.id.elv_laboratory_test);
        // The group must be expanded, and its layout run by idling the looper, before a child row
        // can be clicked by its flat position.
        list.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Group 0 is at flat position 0, its children follow: 血常规 is position 1.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(tests).getNextStartedActivity();
        // The first child of the first group opens the form with DIFF 0. The extra's default of -1
        // makes a missing extra fail.
        assertEquals(0, open.getIntExtra("DIFF", -1));

        InterpretationOfLaboratoryTestDetailActivity form = Robolectric
                .buildActivity(InterpretationOfLaboratoryTestDetailActivity.class, open).setup().get();
        // DIFF 0 titles the form "血常规".
        assertEquals("血常规", ((TextView) form.findViewById(R.id.tx_title_center)).getText().toString());
        // Row 0 takes the age. Rows 1 and 2 take the first two indicators. The third indicator is
        // left empty on purpose.
        form.valueEdits.get(0).setText("35");
        form.valueEdits.get(1).setText("12.5");
        form.valueEdits.get(2).setText("4.6");
        InterpretationOfLaboratoryTestResultActivity_ result = interpret(form);

        // Waits for the server's reading. Before it arrives, the state views have not been filled
        // in.
        AppTestSupport.waitUntil(() -> text(result, R.id.unscramble).length() > 0);
        // Worked case: a value of 12.5 in row 1 is shown back as wbcCount and rated 偏高. The 4.6 in
        // row 2 is rated 正常. The empty platelet row reads 未填写.
        assertEquals("12.5", text(result, R.id.wbcCount));
        assertEquals("偏高", text(result, R.id.wbcState));
        assertEquals("正常", text(result, R.id.rbcState));
        assertEquals("未填写", text(result, R.id.pltState));
        assertTrue(text(result, R.id.unscramble).contains("白细胞偏高"));

        // From the result screen, the doctor button leads to the advisory-doctor screen.
        result.findViewById(R.id.btn_comfire_doctor).performClick();
        assertEquals(AdvisoryDoctorActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTestSendsItsOwnIndicatorsAndShowsItsOwnStates() throws Exception {
        // DIFF, the form row to fill, its value, the state view of that indicator and the reading.
        Object[][] cases = {
                {1, 0, "1.05", R.id.nbzState, "偏高"},
                {2, 2, "+", R.id.fbqxState, "阳性"},
                {3, 0, "阴性", R.id.ygbmkyState, "阴性"},
                {4, 0, "80", R.id.gbzamState, "偏高"},
                {4, 6, "1.0", R.id.bqblState, "偏低"},
                {5, 0, "5.0", R.id.kfxtState, "正常"},
                {6, 1, "6.1", R.id.zdgcState, "偏高"},
                {7, 2, "500", R.id.xnsState, "偏高"},
        };
        // Each case gets its own form and result screen, so no state carries over between cases.
        // DIFF 4 appears twice, so two different rows of the same test are checked.
        for (Object[] c : cases) {
            InterpretationOfLaboratoryTestDetailActivity form = form((Integer) c[0]);
            form.valueEdits.get((Integer) c[1]).setText((String) c[2]);
            InterpretationOfLaboratoryTestResultActivity_ result = interpret(form);
            // result is a fresh local in every pass, which lets the lambda capture it.
            AppTestSupport.waitUntil(() -> text(result, R.id.unscramble).length() > 0);
            // For example, the case {4, 6, "1.0", bqblState, "偏低"} opens the DIFF 4 form, types
            // 1.0 into row 6 and expects 偏低. The message "DIFF 4" names the failing case.
            assertEquals("DIFF " + c[0], c[4], text(result, (Integer) c[3]));
        }
    }

    @Test
    public void anEmptyFormAsksForAValue() throws Exception {
        InterpretationOfLaboratoryTestDetailActivity form = form(0);
        // The age alone is no lab value.
        form.valueEdits.get(0).setText("35");
        form.findViewById(R.id.btn_interpret).performClick();
        // The looper is idled so that a toast posted by the click is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请至少填写一项化验数值", ShadowToast.getTextOfLatestToast());
        // The refused form starts nothing and does not finish, so the user stays on it.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }
}
