/*
 * After a successful upload, removes the progress bar and percent label from layout; unlike the
 * send path, it does not refresh the adapter.
 */
package app.chat.listener;

import android.view.View;

class ImageUploadSuccessTask implements Runnable {
	

    final ImageUploadCallback parent;
    ImageUploadSuccessTask(ImageUploadCallback parent) {
        this.parent = parent;
	}

	@Override
	public void run() {
		parent.holder.progressBar.setVisibility(View.GONE);
		parent.holder.percentText.setVisibility(View.GONE);
	}
}
