/*
 * On send success, image rows lose their progress bar and percent label from the layout (GONE).
 * The adapter is refreshed for every message type.
 */
package app.chat.listener;

import android.view.View;

import com.easemob.chat.EMMessage;

class ImageSendSuccessTask implements Runnable {

    final ImageSendCallback parent;

	ImageSendSuccessTask(ImageSendCallback parent) {
        this.parent = parent;
	}

	@Override
	public void run() {
		if (parent.message.getType() == EMMessage.Type.IMAGE) {
			parent.holder.progressBar.setVisibility(View.GONE);
            parent.holder.percentText.setVisibility(View.GONE);
		}
        parent.adapter.notifyDataSetChanged();
	}
}
