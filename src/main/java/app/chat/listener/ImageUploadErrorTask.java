/*
 * Shows the failed-upload state for a row: the progress bar and percent label are removed from
 * layout, the fail view appears, and a short toast is shown.
 */
package app.chat.listener;

import android.view.View;
import android.widget.Toast;

import com.qualalor.haolan.R;

class ImageUploadErrorTask implements Runnable {

    final ImageUploadCallback parent;

	ImageUploadErrorTask(ImageUploadCallback parent) {
        this.parent = parent;
	}

	@Override
	public void run() {
		parent.holder.progressBar.setVisibility(View.GONE);
		parent.holder.percentText.setVisibility(View.GONE);
        parent.holder.failView.setVisibility(View.VISIBLE);
		// The toast text is the send_fail and connect_failuer_toast strings joined with no
		// separator.
		Toast.makeText(parent.adapter.activity, parent.adapter.activity.getString(R.string.send_fail) + parent.adapter.activity.getString(R.string.connect_failuer_toast),
				Toast.LENGTH_SHORT).show();

	}
}
