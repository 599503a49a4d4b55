/*
 * Sets the row's percent label from the captured upload progress on the UI thread; for example, 7
 * is shown as "7%".
 */
package app.chat.listener;

class ImageUploadProgressTask implements Runnable {

    final ImageUploadCallback parent;
    final int progress;

	ImageUploadProgressTask(ImageUploadCallback parent, int progress) {
        this.parent = parent;
        this.progress = progress;
	}

	@Override
	public void run() {
        parent.holder.percentText.setText(progress + "%");
	}
}
