/*
 * Drives the chat page under Robolectric against the stub server and the chat SDK: sending text
 * and emoticons, picking pictures, a message refused on a finished consult, the long-press row
 * menu, pulling for earlier messages, and the exit prompt. User 1 is signed in before each test
 * and stored users are cleared after it. A sent message is checked in three places: the server's
 * messages table filtered by recipient through saved, the SDK's conversation with that recipient,
 * and the list's adapter rows. Because the SDK keeps conversations between tests, each test in
 * this class chats with a recipient no other test here uses.
 */
package com.qualalor.haolan.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.advisory.AdvisoryUsers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.server.StubServer;

/** J22 the chat with a doctor: sending, the server's refusal, history, and the row menu. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Kept so saved can read the messages the app posted.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AdvisoryUsers.signIn(server, "1");
    }

    /** The stored user outlives the test (see AppTestSupport): none is left for the next. */
    @After
    public void tearDown() throws Exception {
        AppTestSupport.clearUsers();
    }

    /** The chat as the doctor's page opens it (each test talks to its own doctor: the chat SDK keeps conversations). */
    private static ChatActivity_ openChat(String hxName, String doctorId, String name, String orderNo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity_.class)
                .putExtra("userId", hxName).putExtra("doctorId", doctorId).putExtra("docName", name);
        // The order number is added only when one is given, so null leaves the extra absent rather
        // than set to null.
        if (orderNo != null) {
            intent.putExtra("orderNo", orderNo);
        }
        ChatActivity_ chat = Robolectric.buildActivity(ChatActivity_.class, intent).setup().get();
        // setup returns before the adapter and the current user name are filled in, so the helper
        // waits for both before any test types.
        AppTestSupport.waitUntil(() -> chat.adapter != null && chat.currentUserName != null);
        return chat;
    }

    /**
     * Sets the text and clicks send without waiting; callers poll saved for the result.
     */
    private static void send(ChatActivity_ chat, String text) {
        ((TextView) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    private List<JsonObject> saved(String to) {
        // Filters the whole messages table on every call, so its size counts everything posted to
        // that recipient so far. A message with no to field would throw here.
        return server.table("messages").stream().filter(m -> to.equals(m.get("to").getAsString())).collect(Collectors.toList());
    }

    /**
     * Builds the row fresh from the adapter and reads its content TextView, so positions that were
     * never laid out still work.
     */
    private static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString();
    }

    @Test
    public void typedTextAndEmoticonsAreSentKeptAndSavedOnTheServer() throws Exception {
        ChatActivity_ chat = openChat("doc_zhang", "d3", "张明", null);
        assertEquals("张明", ((TextView) chat.findViewById(R.id.tx_title_center)).getText().toString());
        ((TextView) chat.findViewById(R.id.et_sendmessage)).setText("张医生您好");
        // The send button is checked once text is present, because the test expects typed text to
        // make it visible.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_send).getVisibility());
        chat.findViewById(R.id.btn_send).performClick();
        AppTestSupport.waitUntil(() -> saved("doc_zhang").size() == 1);
        JsonObject m = saved("doc_zhang").get(0);
        // The sender is the signed-in user's chat name, and the saved message also carries the
        // doctor id from the intent and its type.
        assertEquals("hx13800000001", m.get("from").getAsString());
        assertEquals("张医生您好", m.get("content").getAsString());
        assertEquals("d3", m.get("doctorId").getAsString());
        assertEquals("TXT", m.get("type").getAsString());
        List<EMMessage> kept = EMChatManager.getInstance().getConversation("doc_zhang").getAllMessages();
        // The server's msgId must match the last message the SDK kept, which ties the two records
        // to one send.
        assertEquals(m.get("msgId").getAsString(), kept.get(kept.size() - 1).getMsgId());
        ListView list = (ListView) chat.findViewById(R.id.list);
        assertEquals("张医生您好", rowText(list, list.getAdapter().getCount() - 1));
        // The input box is emptied after a send.
        assertEquals("", ((TextView) chat.findViewById(R.id.et_sendmessage)).getText().toString());

        // An emoticon from the panel goes into the text as its code.
        chat.findViewById(R.id.iv_emoticons_normal).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_face_container).getVisibility());
        GridView faces = (GridView) chat.findViewById(R.id.expression_grid);
        // Cells 0 and 1 each add a code and cell 20 removes one, so only the first cell's code is
        // left to send.
        faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, 0);
        faces.performItemClick(faces.getAdapter().getView(1, null, faces), 1, 1);
        faces.performItemClick(faces.getAdapter().getView(20, null, faces), 20, 20);   // the delete key
        chat.findViewById(R.id.btn_send).performClick();
        AppTestSupport.waitUntil(() -> saved("doc_zhang").size() == 2);
        // Index 1 is the second message to this recipient, after the typed text.
        assertEquals("[e1]", saved("doc_zhang").get(1).get("content").getAsString());
    }

    @Test
    public void aPickedPictureIsSentAndSavedAndAMissingOneIsReported() throws Exception {
        ChatActivity_ chat = openChat("pha_chen", "d4", "陈静", null);
        chat.findViewById(R.id.btn_more).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_btn_container).getVisibility());
        chat.findViewById(R.id.btn_picture).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File picture = File.createTempFile("photo", ".png");
        // An 8 by 8 PNG is written to a temp file, and its file URI is returned as the picked
        // data.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppTestSupport.waitUntil(() -> saved("pha_chen").size() == 1);
        assertEquals("IMAGE", saved("pha_chen").get(0).get("type").getAsString());
        // For a picture the server receives a fixed text as its content, not the file.
        assertEquals("[图片]", saved("pha_chen").get(0).get("content").getAsString());
        List<EMMessage> kept = EMChatManager.getInstance().getConversation("pha_chen").getAllMessages();
        assertEquals(EMMessage.Type.IMAGE, kept.get(kept.size() - 1).getType());
        AppTestSupport.waitUntil(() -> "陈静".equals(((TextView) chat.findViewById(R.id.tx_title_center)).getText().toString()));
        // Tapping the picture in its row opens the large picture of that file.
        ListView rows = (ListView) chat.findViewById(R.id.list);
        View row = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
        // The row's image view must hold a drawable, which shows the file was loaded into the row.
        assertNotNull(((ImageView) row.findViewById(R.id.iv_sendPicture)).getDrawable());
        row.findViewById(R.id.iv_sendPicture).performClick();
        Intent big = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShowBigImage_.class.getName(), big.getComponent().getClassName());
        // The large picture page receives the same file URI as a parcelable extra.
        assertEquals(Uri.fromFile(picture), big.getParcelableExtra("uri"));

        chat.findViewById(R.id.btn_picture).performClick();
        pick = shadowOf(chat).getNextStartedActivityForResult();
        // A file URI for a file that does not exist must raise a toast and post nothing, so the
        // saved count stays at 1.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(picture.getParent(), "gone.png"))));
        AppTestSupport.waitUntil(() -> "找不到这张图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, saved("pha_chen").size());
    }

    @Test
    public void aMessageOfAFinishedConsultIsRefusedAndTheChatCloses() throws Exception {
        // HC201507010001 is a finished consult with 王建国.
        ChatActivity_ chat = openChat("doc_wang", "d1", "王建国", "HC201507010001");
        send(chat, "还在吗");
        // The refusal dialog is polled for because it follows the server's answer to the send.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("本次咨询已超时，无法继续发送消息", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // Confirming the refusal finishes the chat.
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theRowMenuCopiesDeletesAndResends() throws Exception {
        ChatActivity_ chat = openChat("pha_liu", "d5", "刘芳", null);
        send(chat, "第一条");
        send(chat, "第二条");
        AppTestSupport.waitUntil(() -> saved("pha_liu").size() == 2);
        ListView list = (ListView) chat.findViewById(R.id.list);
        // rows is the count after both sends, so rows - 2 and rows - 1 index the two new messages
        // at the end of the list.
        int rows = list.getAdapter().getCount();

        // Copy the first row.
        Intent menu = longPress(chat, list, rows - 2);
        // The menu is told which row was pressed through its position extra.
        assertEquals(rows - 2, menu.getIntExtra("position", -1));
        answerMenu(chat, menu, R.id.menu_copy);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一条", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Resend the second: the server keeps it once more.
        answerMenu(chat, longPress(chat, list, rows - 1), R.id.menu_resend);
        // Resend posts the same message again, making a third row for this recipient.
        AppTestSupport.waitUntil(() -> saved("pha_liu").size() == 3);
        assertEquals("第二条", saved("pha_liu").get(2).get("content").getAsString());

        // Delete the first: it leaves the conversation and the list.
        answerMenu(chat, longPress(chat, list, rows - 2), R.id.menu_delete);
        // After the delete the list shrinks by one, and the second message moves up to rows - 2.
        // The SDK conversation must then hold rows - 1 messages, the same count as the list.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == rows - 1);
        assertEquals("第二条", rowText(list, rows - 2));
        assertEquals(rows - 1, EMChatManager.getInstance().getConversation("pha_liu").getAllMessages().size());

        // Leaving the menu without a choice changes nothing.
        Intent none = longPress(chat, list, 0);
        // A cancelled result with no data must leave the list unchanged.
        shadowOf(chat).receiveResult(none, Activity.RESULT_CANCELED, null);
        assertEquals(rows - 1, list.getAdapter().getCount());
    }

    /** Long-presses a row's bubble: the menu is started for request code 3. */
    private static Intent longPress(ChatActivity_ chat, ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.chat_bubble).performLongClick();
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ContextMenu.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, started.requestCode);
        return started.intent;
    }

    private static void answerMenu(ChatActivity_ chat, Intent menuIntent, int choice) {
        // The menu activity is built from the intent the long press started. Its result code and
        // intent are then handed back to the chat as if the menu had returned.
        ContextMenu menu = Robolectric.buildActivity(ContextMenu.class, menuIntent).setup().get();
        // The copy item must be visible for a text row.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_copy).getVisibility());
        menu.findViewById(choice).performClick();
        // Choosing an item finishes the menu, so its result has been set by the time it is read.
        assertTrue(menu.isFinishing());
        shadowOf(chat).receiveResult(menuIntent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
    }

    @Test
    public void pullingLoadsEarlierMessagesUntilNoneAreLeftAndBackAsksBeforeLeaving() throws Exception {
        ChatActivity_ first = openChat("doc_li", "d2", "李慧", null);
        send(first, "孩子还在咳嗽");
        AppTestSupport.waitUntil(() -> saved("doc_li").size() == 2);

        // Later, the chat again: the earlier message is on the server, older than this visit.
        Thread.sleep(5);
        ChatActivity_ chat = openChat("doc_li", "d2", "李慧", null);
        pull(chat);
        AppTestSupport.waitUntil(() -> !chat.isloading && !chat.swipeRefreshLayout.isRefreshing());
        // The first pull still finds an earlier message, so haveMoreData stays true; the second
        // pull finds none and clears it.
        assertTrue(chat.haveMoreData);
        pull(chat);
        AppTestSupport.waitUntil(() -> !chat.haveMoreData && !chat.swipeRefreshLayout.isRefreshing());

        // Back does not leave straight away: it shows a prompt, and the negative button keeps the
        // chat open.
        chat.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("确定退出本次咨询吗？", ((TextView) exit.findViewById(R.id.dialog_message)).getText().toString());
        exit.findViewById(R.id.dialog_negative).performClick();
        assertFalse(chat.isFinishing());
        chat.onBackPressed();
        // The second back shows a new prompt, read as the latest dialog, and its positive button
        // finishes the chat.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(chat.isFinishing());
    }

    /** A pull on the list: the refresh layout starts spinning and tells its listener. */
    private static void pull(ChatActivity_ chat) {
        chat.swipeRefreshLayout.setRefreshing(true);
        // setRefreshing(true) does not call the listener, so the listener is read from the private
        // field mListener by reflection and called directly.
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener listener =
                ReflectionHelpers.getField(chat.swipeRefreshLayout, "mListener");
        listener.onRefresh();
    }
}
