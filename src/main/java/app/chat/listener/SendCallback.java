/*
 * Sends both the success and error outcomes of a message send to the adapter's updateSendedView
 * for the same row. Progress events are ignored, and nothing is posted to the UI thread here.
 */
package app.chat.listener;

import app.chat.listener.ChatAdapter.ViewHolder;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class SendCallback implements EMCallBack {

    final ChatAdapter adapter;
    final EMMessage message;
    final ViewHolder holder;

	SendCallback(ChatAdapter adapter,EMMessage message, ViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
	}

	@Override
	public void onSuccess() {
		adapter.updateSendedView(message, holder);
	}

	@Override
	public void onError(int code, String error) {
		// Error takes the same path as success, so any difference between the two outcomes must
		// come from the state of the message passed in.
		adapter.updateSendedView(message, holder);
	}

	@Override
	public void onProgress(int progress, String status) {

	}

}
