/*
 * Handles chat screen messages on the thread of the Looper it was created on, since the
 * no-argument Handler constructor binds to the current thread's Looper. It reads and changes
 * fields of the ChatActivity it holds.
 */
package com.qualalor.haolan.chat.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMMessage;

import java.util.List;

class ChatMessageHandler extends Handler {
    final ChatActivity activity;
    ChatMessageHandler(ChatActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 26:
                // 把一条消息添加到listview
                if (activity.adapter != null) {
                    // The new message travels in obj; when the adapter is still null the message
                    // is not shown and the result is not set.
                    activity.adapter.refreshSelectLast(true, (EMMessage)message.obj);
                    activity.setResult(Activity.RESULT_OK);
                }
                break;
            case 27:
                // 初始化会话和列表
                activity.onConversationInit();
                activity.onListViewCreation();
                break;

            case 28:
                // 消息超时
                activity.showouttimeDialog();
                break;

            case 29:
                // 加载更多消息
                if (!activity.isloading && activity.haveMoreData) {
                    List<EMMessage> messages;
                    try {
                        messages = activity.conversation.loadMessages(activity.msgIds);
                    } catch (Exception e1) {
                        e1.fillInStackTrace();
                        activity.swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    if (messages.size() > 0) {
                        activity.adapter.notifyDataSetChanged();
                        // The list seeks to arg1 - 1 only when arg1 is above 1; for example arg1 =
                        // 3 seeks to 2, and arg1 = 1 leaves the position alone.
                        if (message.arg1 > 1) {
                            activity.adapter.refreshSeekTo(message.arg1 - 1);
                        }
                    } else {
                        // An empty page ends paging, so later code-29 messages only stop the
                        // spinner.
                        activity.haveMoreData = false;
                    }
                    activity.isloading = false;
                }
                activity.swipeRefreshLayout.setRefreshing(false);
                break;
            case 30:
                // 停止刷新
                activity.swipeRefreshLayout.setRefreshing(false);
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
