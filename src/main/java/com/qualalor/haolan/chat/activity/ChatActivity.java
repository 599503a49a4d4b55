package com.qualalor.haolan.chat.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import app.chat.listener.ChatAdapter;
import app.chat.listener.EmoticonAdapter;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.Doctor;
import app.chat.model.UserInfo;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.chat.domian.ChatGroup;
import com.qualalor.haolan.chat.domian.ChatMessage;
import com.qualalor.haolan.chat.domian.Participant;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.CustomDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat with a doctor. Extras: "userId" (the doctor's chat name), "doctorId", "docName",
 * "doctorDeal" (the Doctor, for the rating screen) and "orderNo" (the quick-consult order, if
 * any). Texts, emoticons and pictures go out through the chat SDK and are saved on the server;
 * pulling the list down loads older messages from the server. A long press on a row opens
 * ContextMenu (request code 3) for copy, resend and delete.
 */
@EActivity(R.layout.activity_chat)
public class ChatActivity extends BaseActivity {

    public static final int REQUEST_CODE_CONTEXT_MENU = 3;
    public static final int REQUEST_CODE_LOCAL = 19;
    /**
     * ContextMenu's result codes; the row's "position" comes back with them.
     */
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_RESEND = 3;

    /**
     * The chat on screen, or null. The login screen's message receiver reads it.
     */
    public static ChatActivity activityInstance;

    @RestService
    ApiService apiService;
    @Bean
    NetworkErrorHandler errorHandler;
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> userDao;

    @ViewById(R.id.list)
    ListView listView;
    @ViewById(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(R.id.et_sendmessage)
    EditText mEditTextContent;
    @ViewById(R.id.edittext_layout)
    View edittext_layout;
    @ViewById(R.id.btn_set_mode_keyboard)
    View buttonSetModeKeyboard;
    @ViewById(R.id.btn_send)
    View buttonSend;
    @ViewById(R.id.btn_more)
    View btnMore;
    @ViewById(R.id.more)
    View more;
    @ViewById(R.id.iv_emoticons_normal)
    ImageView iv_emoticons_normal;
    @ViewById(R.id.iv_emoticons_checked)
    ImageView iv_emoticons_checked;
    @ViewById(R.id.ll_face_container)
    View emojiIconContainer;
    @ViewById(R.id.ll_btn_container)
    View btnContainer;
    @ViewById(R.id.expression_grid)
    GridView expressionGrid;

    ChatAdapter adapter;
    EMConversation conversation;
    /**
     * Ids of the messages the last history query returned; ChatMessageHandler loads them.
     */
    List<String> msgIds = new ArrayList<String>();
    boolean isloading = false;
    boolean haveMoreData = true;
    /**
     * Time of the oldest message loaded so far; the next pull asks for messages before it.
     */
    Long mtimestamp;
    int pageSize = 10;
    /**
     * Created with the activity, on the main thread, so its messages are handled there.
     */
    Handler handler = new ChatMessageHandler(this);

    String toChatUsername;
    String doctorId;
    String docName;
    String orderNo;
    Doctor doctorDeal;
    /**
     * The signed-in user's chat name, read from the stored user.
     */
    String currentUserName;
    /**
     * The other side and the group of this chat, handed to the message tasks. A consult is a
     * one-to-one chat, so the group stays null; the server save reads the chat's own names.
     */
    Participant participant = new Participant();
    ChatGroup chatGroup;
    private ChatNewMessageReceiver newMessageReceiver;

    @AfterViews
    void initViews() {
        activityInstance = this;
        toChatUsername = getIntent().getStringExtra("userId");
        doctorId = getIntent().getStringExtra("doctorId");
        docName = getIntent().getStringExtra("docName");
        orderNo = getIntent().getStringExtra("orderNo");
        doctorDeal = (Doctor) getIntent().getSerializableExtra("doctorDeal");
        setTitleText(docName == null ? "" : docName);
        // Back asks before leaving the consult.
        setLeft(0, R.drawable.news_back_normal, new ShowExitDialogClickListener(this));
        // The doctor of this consult can be rated from here.
        if (doctorDeal != null) {
            setRight(R.string.chat_evaluate, 0, new ChatEvaluateClickListener(this));
        }
        mEditTextContent.addTextChangedListener(new SendButtonTextWatcher(this));
        mEditTextContent.setOnFocusChangeListener(new InputBarFocusListener(this));
        mEditTextContent.setOnClickListener(new HideEmoticonPanelListener(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshMessageListener(this));
        EmoticonAdapter emoticonAdapter = new EmoticonAdapter(this, R.layout.row_expression, getExpressionNames());
        expressionGrid.setAdapter(emoticonAdapter);
        expressionGrid.setOnItemClickListener(new EmoticonItemClickListener(this, emoticonAdapter));
        initConversation();
    }

    /**
     * The emoticon grid: the drawable names ee_1 to ee_20, then the backspace key.
     */
    List<String> getExpressionNames() {
        List<String> names = new ArrayList<String>();
        for (int i = 1; i <= 20; i++) {
            names.add("ee_" + i);
        }
        names.add("delete_expression");
        return names;
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    @Click({R.id.btn_send, R.id.btn_more, R.id.iv_emoticons_normal, R.id.iv_emoticons_checked, R.id.btn_picture})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                sendText(mEditTextContent.getText().toString());
                break;
            case R.id.btn_more:
                // The more panel opens on its buttons; a second tap closes it, or, while the
                // emoticons show, switches to the buttons.
                InputUtils.hideSoftInput(view);
                if (more.getVisibility() == View.GONE) {
                    more.setVisibility(View.VISIBLE);
                    btnContainer.setVisibility(View.VISIBLE);
                    emojiIconContainer.setVisibility(View.GONE);
                } else if (emojiIconContainer.getVisibility() == View.VISIBLE) {
                    emojiIconContainer.setVisibility(View.GONE);
                    btnContainer.setVisibility(View.VISIBLE);
                    iv_emoticons_normal.setVisibility(View.VISIBLE);
                    iv_emoticons_checked.setVisibility(View.INVISIBLE);
                } else {
                    more.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_emoticons_normal:
                InputUtils.hideSoftInput(view);
                more.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.INVISIBLE);
                iv_emoticons_checked.setVisibility(View.VISIBLE);
                btnContainer.setVisibility(View.GONE);
                emojiIconContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_emoticons_checked:
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
                emojiIconContainer.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                break;
            case R.id.btn_picture:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_LOCAL);
                break;
            default:
                break;
        }
    }

    /**
     * Sends a text (emoticons are codes in it), shows it in the list and saves it on the server.
     */
    void sendText(String content) {
        if (content.length() == 0) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(toChatUsername);
        EMChatManager.getInstance().sendMessage(message, new LoggingCallBack(this));
        mEditTextContent.setText("");
        handler.obtainMessage(26, message).sendToTarget();
        sendMessage(participant, chatGroup, message);
    }

    /**
     * Sends the picture at filePath; its upload progress shows in the title.
     */
    void sendPicture(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            tip(R.string.chat_picture_missing);
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.setReceipt(toChatUsername);
        message.addBody(new ImageMessageBody(file));
        EMChatManager.getInstance().sendMessage(message, new UploadScheduleCallBack(this));
        handler.obtainMessage(26, message).sendToTarget();
        sendMessage(participant, chatGroup, message);
    }

    /**
     * Pull-to-refresh: asks the server for pageSize messages before the given time. While a load
     * runs, or once the history is used up, only the spinner stops.
     */
    void queryMessageList(Long mtimestamp, int pageSize) {
        if (isloading || !haveMoreData || conversation == null) {
            handler.sendEmptyMessage(30);
            return;
        }
        isloading = true;
        this.mtimestamp = mtimestamp;
        this.pageSize = pageSize;
        loadHistory();
    }

    /**
     * Handler message 27, once the conversation is there: received messages not yet read get a
     * read receipt.
     */
    void onConversationInit() {
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
                updateMessage(participant, message.getMsgId());
            }
        }
    }

    /**
     * Handler message 27: the list shows the conversation, newest message last.
     */
    void onListViewCreation() {
        adapter = new ChatAdapter(this, toChatUsername, listView);
        listView.setAdapter(adapter);
        adapter.refreshSelectLast(true, null);
    }

    @Background
    void initConversation() {
        try {
            List<UserInfo> users = userDao.queryForAll();
            if (users != null && users.size() > 0) {
                currentUserName = users.get(0).getHxusername();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        mtimestamp = System.currentTimeMillis();
        handler.sendEmptyMessage(27);
    }

    @Background
    void sendMessage(Participant participant, ChatGroup group, EMMessage message) {
        saveMessage(message, contentOf(message));
    }

    /**
     * Sends a message of the list again (a failed one, say) and saves it on the server.
     */
    @Background
    void resendMessage(String content, Participant participant, ChatGroup group, EMMessage message) {
        EMChatManager.getInstance().sendMessage(message, new LoggingCallBack(this));
        handler.obtainMessage(26, message).sendToTarget();
        saveMessage(message, content);
    }

    /**
     * Sends the read receipt of a received message.
     */
    @Background
    void updateMessage(Participant participant, String msgId) {
        EMMessage message = EMChatManager.getInstance().getMessage(msgId);
        if (message == null) {
            return;
        }
        try {
            EMChatManager.getInstance().ackMessageRead(message.getFrom(), msgId);
            message.isAcked = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a message from the conversation and shows the list again.
     */
    @Background
    void deleteMessage(Participant participant, String msgId) {
        conversation.removeMessage(msgId);
        refreshList();
    }

    /**
     * Reads the conversation again and rebuilds the list.
     */
    @Background
    void refreshList() {
        if (conversation == null) {
            return;
        }
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        handler.sendEmptyMessage(27);
    }

    /**
     * A message that has just come in for this chat: it is added at the bottom, the list
     * scrolls to it and it gets its read receipt. position is the row count when it came.
     */
    @Background
    void scrollToMessage(String msgId, int position) {
        EMMessage message = EMChatManager.getInstance().getMessage(msgId);
        if (message == null) {
            return;
        }
        handler.obtainMessage(26, position, 0, message).sendToTarget();
        updateMessage(participant, msgId);
    }

    /**
     * Asks the server for the messages before mtimestamp. Their ids go to msgIds and handler
     * message 29 loads them into the list; none left ends the history.
     */
    @Background
    void loadHistory() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("from", currentUserName);
        params.put("to", toChatUsername);
        params.put("mtimestamp", String.valueOf(mtimestamp));
        params.put("pageSize", String.valueOf(pageSize));
        ApiRequest<Map<String, String>> request = new ApiRequest<Map<String, String>>();
        request.setCmd("queryMessageList");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        apiService.setRestErrorHandler(errorHandler);
        ApiResponse<List<ChatMessage>> response = apiService.listMessages(request);
        if (response == null || response.getResult() != 0) {
            isloading = false;
            handler.sendEmptyMessage(30);
            return;
        }
        List<String> ids = new ArrayList<String>();
        if (response.getDetail() != null) {
            for (ChatMessage chatMessage : response.getDetail()) {
                ids.add(chatMessage.getMsgId());
                if (chatMessage.getMtimestamp() != null && chatMessage.getMtimestamp() < mtimestamp) {
                    mtimestamp = chatMessage.getMtimestamp();
                }
            }
        }
        msgIds = ids;
        isloading = false;
        handler.obtainMessage(29, ids.size(), 0).sendToTarget();
    }

    /**
     * Saves a sent message on the server. The server refuses messages once the consult is over;
     * the chat then says so (handler message 28).
     */
    void saveMessage(EMMessage message, String content) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("from", currentUserName);
        params.put("to", toChatUsername);
        params.put("msgId", message.getMsgId());
        params.put("type", message.getType().name());
        params.put("content", content);
        params.put("doctorId", doctorId);
        params.put("orderNo", orderNo);
        ApiRequest<Map<String, String>> request = new ApiRequest<Map<String, String>>();
        request.setCmd("persistentMessage");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        apiService.setRestErrorHandler(errorHandler);
        ApiResponse response = apiService.saveMessage(request);
        if (response != null && response.getResult() != 0) {
            handler.sendEmptyMessage(28);
        }
    }

    /**
     * The text of a message, or a stand-in word for a picture or a voice message.
     */
    String contentOf(EMMessage message) {
        if (message.getBody() instanceof TextMessageBody) {
            return ((TextMessageBody) message.getBody()).getMessage();
        }
        if (message.getType() == EMMessage.Type.IMAGE) {
            return getString(R.string.chat_picture);
        }
        return getString(R.string.chat_voice);
    }

    /**
     * Shows the upload progress of a picture in the title; null shows the doctor's name alone.
     */
    @UiThread
    void showUploadSchedule(String schedule) {
        String name = docName == null ? "" : docName;
        setTitleText(schedule == null ? name : name + " " + getString(R.string.chat_uploading) + schedule);
    }

    @OnActivityResult(REQUEST_CODE_CONTEXT_MENU)
    void onContextMenuResult(int resultCode, Intent data) {
        // Leaving the menu without a choice hands back nothing.
        if (data == null || adapter == null) {
            return;
        }
        int position = data.getIntExtra("position", -1);
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        EMMessage message = adapter.getItem(position);
        switch (resultCode) {
            case RESULT_CODE_COPY:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, contentOf(message)));
                break;
            case RESULT_CODE_DELETE:
                deleteMessage(participant, message.getMsgId());
                break;
            case RESULT_CODE_RESEND:
                resendMessage(contentOf(message), participant, chatGroup, message);
                break;
            default:
                break;
        }
    }

    @OnActivityResult(REQUEST_CODE_LOCAL)
    void onPictureResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = pathOf(data.getData());
        if (path == null) {
            tip(R.string.chat_picture_missing);
            return;
        }
        sendPicture(path);
    }

    /**
     * The file behind a picked picture: a file URI directly, a content URI through the media store.
     */
    String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Handler message 28: the consult is over; the chat closes once this is read.
     */
    void showouttimeDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getString(R.string.chat_outtime));
        builder.setNegativeButton(getString(R.string.chat_stay), new DismissDialogCancelListener(this));
        builder.setPositiveButton(getString(R.string.chat_leave), new DismissAndFinishDialogListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    void showexitDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getString(R.string.chat_exit));
        builder.setNegativeButton(getString(R.string.chat_stay), new DismissDialogListener(this));
        builder.setPositiveButton(getString(R.string.chat_leave), new ExitDialogConfirmListener(this));
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        showexitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages that arrive for this chat while it shows go straight into the list.
        newMessageReceiver = new ChatNewMessageReceiver(this);
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        registerReceiver(newMessageReceiver, filter);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(newMessageReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }
}
