/*
 * Receives download outcomes from the chat library callback and posts each result to the UI thread
 * as a small task; both success and error hide the row's progress bar, and progress events are
 * ignored.
 */
package app.chat.listener;

import app.chat.listener.ChatAdapter.ViewHolder;

import com.easemob.EMCallBack;

class DownloadCallback implements EMCallBack {
	
	

    final ChatAdapter adapter;
    final ViewHolder holder;

    DownloadCallback(ChatAdapter adapter,ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
	}

	@Override
	public void onSuccess() {
		// runOnUiThread keeps the view change on the main thread, whichever thread delivers the
		// callback.
		adapter.activity.runOnUiThread(new DownloadSuccessTask(this));
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(int code, String message) {
		adapter.activity.runOnUiThread(new DownloadErrorTask(this));
	}
}
