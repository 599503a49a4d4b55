/*
 * Checks the consult history list under Robolectric against the stub server. It covers reaching
 * the list from the account page, the order the chats are listed in and the chat each row opens,
 * and the empty note for an account with no chats. Each test starts the server first and clears
 * stored users afterwards, so a signed-in user does not carry into the next test.
 */
package com.qualalor.haolan.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.account.AccountActivity_;
import com.qualalor.haolan.activity.advisory.AdvisoryUsers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.server.StubServer;

/** J23 the consult history: the user's chats, newest first, each opening its chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

    /**
     * Kept so a test can sign a user in against this server.
     */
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
     * Reads one TextView's text inside a row or window. It throws ClassCastException if the id is
     * not a TextView and NullPointerException if no view has that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theAccountsHistoryListsChatsNewestFirstAndOpensOne() throws Exception {
        // User 1 is signed in first; the account page then loads that user's account
        // asynchronously.
        AdvisoryUsers.signIn(server, "1");
        Intent accountIntent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity_.class)
                .putExtra("account", "13800000001").putExtra("type", "3");
        AccountActivity_ account = Robolectric.buildActivity(AccountActivity_.class, accountIntent).setup().get();
        // userAccount is read by reflection because the test cannot reach it directly. The history
        // click is made only after the field holds the expected number.
        AppTestSupport.waitUntil(() -> "13800000001".equals(ReflectionHelpers.getField(account, "userAccount")));
        account.findViewById(R.id.rl_order_history).performClick();
        Intent historyIntent = shadowOf(account).getNextStartedActivity();
        assertEquals(ChatAllHistoryActivity_.class.getName(), historyIntent.getComponent().getClassName());

        ChatAllHistoryActivity_ history = Robolectric.buildActivity(ChatAllHistoryActivity_.class, historyIntent).setup().get();
        ListView list = (ListView) history.findViewById(R.id.list);
        // Both rows arrive from the server after setup, so the count is polled before any row is
        // built.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        // 李慧's chat has the latest message, though 王建国's began first.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("李慧", text(first, R.id.name));
        assertEquals("李医生，孩子发烧了。", text(first, R.id.message));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("王建国", text(second, R.id.name));
        assertEquals("多喝水，注意休息。", text(second, R.id.message));

        // The view passed in is a freshly built row, not the list's own child; position and id 0
        // pick the first row.
        list.performItemClick(first, 0, 0);
        Intent chat = shadowOf(history).getNextStartedActivity();
        assertEquals(ChatActivity_.class.getName(), chat.getComponent().getClassName());
        // The chat receives the row's chat user name, doctor id and display name as three separate
        // string extras.
        assertEquals("doc_li", chat.getStringExtra("userId"));
        assertEquals("d2", chat.getStringExtra("doctorId"));
        assertEquals("李慧", chat.getStringExtra("docName"));
    }

    @Test
    public void anAccountWithoutChatsSeesTheEmptyNote() throws Exception {
        // Only the account extra is given, and this test signs no user in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatAllHistoryActivity_.class)
                .putExtra("account", "13800000003");
        ChatAllHistoryActivity_ history = Robolectric.buildActivity(ChatAllHistoryActivity_.class, intent).setup().get();
        // The loading dialog closes once the server's (empty) roster is shown.
        AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, ((ListView) history.findViewById(R.id.list)).getAdapter().getCount());
        // The note only has to be non-empty, so any wording passes.
        assertTrue(text(history.getWindow().getDecorView(), R.id.tv_empty).length() > 0);
    }
}
