/*
 * Runs on the UI thread after a failed download and hides the row's progress bar, keeping its
 * layout space.
 */
package app.chat.listener;

import android.view.View;

class DownloadErrorTask implements Runnable{

    final DownloadCallback parent;

	DownloadErrorTask(DownloadCallback parent) {
        this.parent = parent;
	}

	@Override
	public void run() {
		parent.holder.progressBar.setVisibility(View.INVISIBLE);
	}
}
