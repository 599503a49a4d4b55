/*
 * After a successful download, hides the progress bar (INVISIBLE keeps its space), then asks the
 * adapter to refresh its rows.
 */
package app.chat.listener;

import android.view.View;

class DownloadSuccessTask implements Runnable {

    final DownloadCallback parent;

	DownloadSuccessTask(DownloadCallback parent) {
        this.parent = parent;
	}

	@Override
	public void run() {
		parent.holder.progressBar.setVisibility(View.INVISIBLE);
        parent.adapter.notifyDataSetChanged();
	}
}
