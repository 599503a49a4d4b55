/*
 * Feeds the chat history list from the given list of Conversation objects. getCount and getItem
 * read that list directly, and getView fills one row with the name, the latest message's text and
 * its time. The list is kept as passed, not copied, so later edits to it show once the list is
 * redrawn.
 */
package com.qualalor.haolan.chat.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.chat.domian.ChatMessage;
import com.qualalor.haolan.chat.domian.Conversation;
import com.qualalor.haolan.chat.utils.SmileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the chat history: the other side's name, the latest message with its emoticons, and
 * its time.
 */
class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Conversation> conversations;
    /**
     * One formatter is shared by all rows and is used only from getView, so it needs no locking;
     * it shows time to the minute.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    ConversationListAdapter(Context context, List<Conversation> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Conversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list and not a
        // particular conversation.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the list is refilled in place; a new one is inflated against the
        // parent without attaching it, because the list adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_chat_history, parent, false);
        }
        TextView nameText = (TextView) convertView.findViewById(R.id.name);
        TextView messageText = (TextView) convertView.findViewById(R.id.message);
        TextView timeText = (TextView) convertView.findViewById(R.id.time);
        Conversation conversation = getItem(position);
        nameText.setText(conversation.getNickName());
        ChatMessage latest = conversation.getLatestMessage();
        // With no latest message or no content, an empty string is used so SmileUtils never gets
        // null text.
        String content = latest == null || latest.getContent() == null ? "" : latest.getContent();
        messageText.setText(SmileUtils.getSmiledText(context, content));
        // The Long timestamp is unboxed only after the null checks; without a message or a time,
        // the row shows no time.
        timeText.setText(latest == null || latest.getMtimestamp() == null ? "" : timeFormat.format(new Date(latest.getMtimestamp())));
        return convertView;
    }
}
