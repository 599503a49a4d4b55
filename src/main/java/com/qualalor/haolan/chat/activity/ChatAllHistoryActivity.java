/*
 * Loads the user's consult chats from the server with the roster query and shows them in a list,
 * with an empty-text fallback. initViews reads the account, binds the adapter to the shared
 * conversations list, shows a loading dialog and starts the load. The load builds a sorted list
 * off the main thread and hands it to showConversations. showConversations swaps that list into
 * the shared one on the UI thread and dismisses the dialog.
 */
package com.qualalor.haolan.chat.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.chat.domian.Conversation;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's consult chats (extra "account"), newest first by their latest message; a row opens
 * its chat. The list is read again whenever the screen comes back.
 */
@EActivity(R.layout.activity_chat_all_history)
public class ChatAllHistoryActivity extends BaseActivity {

    @RestService
    ApiService apiService;
    @Bean
    NetworkErrorHandler errorHandler;

    @ViewById(R.id.list)
    ListView listView;
    @ViewById(R.id.tv_empty)
    TextView emptyText;

    /**
     * Read once in initViews and reused by every reload in onRestart.
     */
    String account;
    /**
     * The adapter holds this same list instance, so the list is only cleared and refilled, never
     * replaced.
     */
    List<Conversation> conversations = new ArrayList<Conversation>();
    ConversationListAdapter adapter;

    @AfterViews
    void initViews() {
        setTitleText(R.string.chat_history);
        setLeft(0, R.drawable.news_back_normal);
        account = getIntent().getStringExtra("account");
        adapter = new ConversationListAdapter(this, conversations);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyText);
        // showConversations dismisses this dialog whatever the response was.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        loadConversations(account);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // No dialog is shown here, but showConversations still calls dismiss.
        loadConversations(account);
    }

    @Background
    void loadConversations(String account) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        ApiRequest<Map<String, String>> request = new ApiRequest<Map<String, String>>();
        request.setCmd("queryUserRosterList");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        // Set before every request so that failures go to errorHandler.
        apiService.setRestErrorHandler(errorHandler);
        ApiResponse<List<Conversation>> response = apiService.listUserRoster(request);
        List<Conversation> list = new ArrayList<Conversation>();
        // A null response, a nonzero result or a missing detail all yield an empty list. That
        // empty list clears what is shown and reveals the empty text.
        if (response != null && response.getResult() == 0 && response.getDetail() != null) {
            list.addAll(response.getDetail());
            Collections.sort(list, new ConversationTimeComparator(this));
        }
        // A fresh list is handed over, so the shared list is changed only on the UI thread.
        showConversations(list);
    }

    @UiThread
    void showConversations(List<Conversation> list) {
        LoadingDialog.dismiss();
        conversations.clear();
        conversations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @ItemClick(R.id.list)
    void onConversationClick(Conversation conversation) {
        // Only three extras are put; orderNo and doctorDeal stay unset.
        startActivity(new Intent(this, ChatActivity_.class)
                .putExtra("userId", conversation.getUserName())
                .putExtra("doctorId", conversation.getDoctorId())
                .putExtra("docName", conversation.getNickName()));
    }
}
