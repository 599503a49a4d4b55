/*
 * Checks rating a doctor under Robolectric against the stub server. One test follows the path
 * doctor page → free text consult → chat → rating screen, then verifies the evaluation row stored
 * on the server and the new entry at the top of the doctor's list. The other test opens the rating
 * screen directly with no user signed in and goes through login first. The server starts before
 * each test, and tearDown clears stored users so one test's sign-in does not reach the next.
 */
package com.qualalor.haolan.activity.advisory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.chat.activity.ChatActivity_;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** J21 rating the doctor from the chat. */
@RunWith(RobolectricTestRunner.class)
public class RateDoctorTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    /** The stored user outlives the test (see AppTestSupport): none is left for the next. */
    @After
    public void tearDown() throws Exception {
        AppTestSupport.clearUsers();
    }

    /**
     * Throws on an empty table. It is only called after a wait for a new row, so the last row is
     * the rating just sent.
     */
    private JsonObject lastEvaluation() {
        List<JsonObject> all = server.table("evaluations");
        return all.get(all.size() - 1);
    }

    /** The doctor's page of d2 (a free text consult), then its chat, then the chat's rate button. */
    private static UserEvaluateActivity_ rateFromTheChat(DoctorDetailActivity_ detail) throws Exception {
        // performItemClick needs a view, so the adapter's view for position 0, the free text
        // consult, is built and clicked.
        GridView services = (GridView) detail.findViewById(R.id.doctor_detail_gridView);
        services.performItemClick(services.getAdapter().getView(0, null, services), 0, 0);
        Intent chatIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity_.class.getName(), chatIntent.getComponent().getClassName());
        ChatActivity_ chat = Robolectric.buildActivity(ChatActivity_.class, chatIntent).setup().get();
        // In the chat, the right title button opens the rating screen for the same doctor.
        chat.findViewById(R.id.tx_title_right).performClick();
        Intent rateIntent = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserEvaluateActivity_.class.getName(), rateIntent.getComponent().getClassName());
        return Robolectric.buildActivity(UserEvaluateActivity_.class, rateIntent).setup().get();
    }

    private static DoctorDetailActivity_ openDoctor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity_.class)
                .putExtra("doctorid", "d2").putExtra("type", "1");
        DoctorDetailActivity_ detail = Robolectric.buildActivity(DoctorDetailActivity_.class, intent).setup().get();
        // Waits for both the doctor data and the evaluation list's adapter, because the test reads
        // both right after this returns.
        AppTestSupport.waitUntil(() -> detail.doctorDeal != null
                && ((ListView) detail.findViewById(R.id.doctor_EvaluateRec)).getAdapter() != null);
        return detail;
    }

    @Test
    public void aRatingWithTextIsSentAndTheDoctorsPageShowsIt() throws Exception {
        AdvisoryUsers.signIn(server, "1");
        DoctorDetailActivity_ detail = openDoctor();
        ListView evaluations = (ListView) detail.findViewById(R.id.doctor_EvaluateRec);
        // The doctor starts with one evaluation; after the rating there must be two.
        assertEquals(1, evaluations.getAdapter().getCount());
        UserEvaluateActivity_ rate = rateFromTheChat(detail);
        assertEquals("李慧", ((TextView) rate.findViewById(R.id.item_doctor_detail_account)).getText().toString());
        // Waits for the stored user list before committing, so the commit sees the signed-in user.
        AppTestSupport.waitUntil(() -> rate.userInformationList != null);
        int before = server.table("evaluations").size();

        // No text: a tip, nothing sent.
        ((TextView) rate.findViewById(R.id.item_doctor_pingjia_content)).setText("   ");
        rate.findViewById(R.id.evaluate_commit).performClick();
        AppTestSupport.waitUntil(() -> "请填写评价内容！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.table("evaluations").size());

        // Clicking ic_good is what makes the sent appraisemark 3.
        rate.findViewById(R.id.ic_good).performClick();
        ((TextView) rate.findViewById(R.id.item_doctor_pingjia_content)).setText("回复很快 & 很耐心");
        rate.findViewById(R.id.evaluate_commit).performClick();
        AppTestSupport.waitUntil(() -> server.table("evaluations").size() == before + 1);
        JsonObject e = lastEvaluation();
        assertEquals("d2", e.get("doctorid").getAsString());
        assertEquals("1", e.get("appuserid").getAsString());
        assertEquals("3", e.get("appraisemark").getAsString());
        assertEquals("回复很快 & 很耐心", e.get("content").getAsString());
        AppTestSupport.waitUntil(() -> "评价成功!".equals(ShadowToast.getTextOfLatestToast()) && rate.isFinishing());

        // The doctor's page hears RefreshEvakuate and shows the new evaluation first.
        AppTestSupport.waitUntil(() -> evaluations.getAdapter().getCount() == 2);
        // Position 0 holds the rating just sent, so the refreshed list shows the newest first.
        View newest = evaluations.getAdapter().getView(0, null, evaluations);
        assertEquals("回复很快 & 很耐心", ((TextView) newest.findViewById(R.id.item_doctor_pingjia_content)).getText().toString());
    }

    @Test
    public void aLoggedOutRaterLogsInFirst() throws Exception {
        // The first stored doctor is converted into the chat Doctor model and passed as the
        // doctorDeal extra, skipping the doctor page and the chat.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserEvaluateActivity_.class)
                .putExtra("doctorDeal", new com.google.gson.Gson().fromJson(
                        server.table("doctors").get(0), app.chat.model.Doctor.class));
        UserEvaluateActivity_ rate = Robolectric.buildActivity(UserEvaluateActivity_.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> rate.userInformationList != null);
        int before = server.table("evaluations").size();
        ((TextView) rate.findViewById(R.id.item_doctor_pingjia_content)).setText("很好");
        rate.findViewById(R.id.evaluate_commit).performClick();
        AppTestSupport.waitUntil(() -> "请登录!".equals(ShadowToast.getTextOfLatestToast()));
        // The missing user triggers both a login request for a result and a tip, and no evaluation
        // is sent.
        ShadowActivity.IntentForResult login = shadowOf(rate).getNextStartedActivityForResult();
        assertEquals(LoginActivity_.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(before, server.table("evaluations").size());

        // User 2 is stored before RESULT_OK arrives, and the screen reloads userInformationList,
        // so the test waits for that list to be non-empty before committing.
        AdvisoryUsers.signIn(server, "2");
        shadowOf(rate).receiveResult(login.intent, Activity.RESULT_OK, null);
        AppTestSupport.waitUntil(() -> !rate.userInformationList.isEmpty());
        rate.findViewById(R.id.evaluate_commit).performClick();
        AppTestSupport.waitUntil(() -> server.table("evaluations").size() == before + 1);
        assertEquals("2", lastEvaluation().get("appuserid").getAsString());
        // No face was clicked in this test, so the mark sent is 4, against 3 after ic_good in the
        // other test.
        assertEquals("4", lastEvaluation().get("appraisemark").getAsString());
    }
}
