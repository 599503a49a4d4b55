/*
 * Writes the captured progress into the row's percent label on the UI thread; for example, 42
 * becomes "42%".
 */
package app.chat.listener;

class ImageSendProgressTask implements Runnable{

    final ImageSendCallback parent;
    final int progress;

	ImageSendProgressTask(ImageSendCallback parent,int progress) {
        this.parent = parent;
        this.progress = progress;
	}

	@Override
	public void run () {
        parent.holder.percentText.setText(progress + "%");
	}
}
