/*
 * Forwards a tap on a history row to ChatAllHistoryActivity_.onConversationClick, passing the
 * Conversation that the list's adapter holds at the tapped position.
 */
package com.qualalor.haolan.chat.activity;

import android.view.View;
import android.widget.AdapterView;

import com.qualalor.haolan.chat.domian.Conversation;

/**
 * Passes the tapped conversation of the history list to onConversationClick.
 */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ChatAllHistoryActivity_ activity;

    ConversationItemClickListener(ChatAllHistoryActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast needs an adapter whose items are Conversation objects, such as
        // ConversationListAdapter; any other item type throws ClassCastException.
        activity.onConversationClick((Conversation) parent.getAdapter().getItem(position));
    }
}
