/*
 * Comparator that puts ConversationItems in order of their latest message, newest first.
 */
package com.qualalor.haolan.chat.activity;

import com.qualalor.haolan.chat.domian.ConversationItem;

import java.util.Comparator;

/**
 * It is a raw Comparator, so compare casts both arguments and throws ClassCastException for
 * anything that is not a ConversationItem.
 */
class ConversationTimeComparator implements Comparator {
    final ChatAllHistoryActivity activity;
    ConversationTimeComparator(ChatAllHistoryActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public int compare(Object obj, Object obj1) {
        return compareLatestMessageTime((ConversationItem)obj, (ConversationItem)obj1);
    }

    public int compareLatestMessageTime(ConversationItem first, ConversationItem second) {
        // A conversation with no latest message sorts after every conversation that has one.
        if(first.getLatestMessage() == null || second.getLatestMessage() == null) {
            // Both null gives 1 - 1 = 0, only first null gives 1, and only second null gives -1.
            return (first.getLatestMessage() == null ? 1 : 0) - (second.getLatestMessage() == null ? 1 : 0);
        }
        if(first.getLatestMessage().getMtimestamp() == second.getLatestMessage().getMtimestamp()) {
            return 0;
        } else {
            // The arguments are swapped so a larger timestamp sorts first; for example, 200
            // against 100 puts the 200 item ahead.
            return second.getLatestMessage().getMtimestamp().compareTo(first.getLatestMessage().getMtimestamp());
        }
    }
}
