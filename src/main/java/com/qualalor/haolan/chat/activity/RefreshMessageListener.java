/*
 * On a swipe-to-refresh gesture, passes the activity's current mtimestamp and the fixed number 10
 * to queryMessageList.
 */
package com.qualalor.haolan.chat.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshMessageListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChatActivity activity;
    RefreshMessageListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.queryMessageList(activity.mtimestamp, 10);

    }
}
