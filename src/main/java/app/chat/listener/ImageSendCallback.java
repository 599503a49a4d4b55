/*
 * Follows the sending of one message for its row: progress events become percent-label updates on
 * the UI thread, success hides the progress widgets and refreshes the adapter, and onError does
 * nothing.
 */
package app.chat.listener;

import app.chat.listener.ChatAdapter.ViewHolder;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class ImageSendCallback implements EMCallBack {

    final ChatAdapter adapter;
    final EMMessage message;
    final ViewHolder holder;

	ImageSendCallback(ChatAdapter adapter,EMMessage message, ViewHolder holder) {
		this.adapter = adapter;
        this.message = message;
        this.holder = holder;
	}

	@Override
	public void onSuccess() {
       		adapter.activity.runOnUiThread(new ImageSendSuccessTask(this));

	}

	@Override
	public void onError(int code, String error) {
	}

	@Override
	public void onProgress(final int progress, String status) {

		// Percent updates are posted only for image messages; other types skip the UI work.
		if (message.getType() == EMMessage.Type.IMAGE) {
			adapter.activity.runOnUiThread(new ImageSendProgressTask(this,progress));
		}
	}

}
