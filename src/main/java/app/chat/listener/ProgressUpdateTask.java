/*
 * On each timer tick, redraws a row from the message's own progress and status fields. It shows
 * the widgets with the current percentage. On SUCCESS it hides them; on FAIL it also shows the
 * fail view and a toast. Both end states cancel the timer.
 */
package app.chat.listener;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.qualalor.haolan.R;

class ProgressUpdateTask implements Runnable {
	

    final ProgressTimerTask parent;

	ProgressUpdateTask(ProgressTimerTask parent) {
        this.parent = parent;
	}

	@Override
	public void run() {
		// The widgets are made visible first, so they reappear on every tick while the status is
		// neither SUCCESS nor FAIL.
		parent.holder.progressBar.setVisibility(View.VISIBLE);
		parent.holder.percentText.setVisibility(View.VISIBLE);
		parent.holder.percentText.setText(parent.message.progress + "%");
		if (parent.message.status == EMMessage.Status.SUCCESS) {
			parent.holder.progressBar.setVisibility(View.GONE);
			parent.holder.percentText.setVisibility(View.GONE);
			// Without cancel, the next tick would show the hidden widgets again.
			parent.timer.cancel();
		} else if (parent.message.status == EMMessage.Status.FAIL) {
			parent.holder.progressBar.setVisibility(View.GONE);
			parent.holder.percentText.setVisibility(View.GONE);
			parent.holder.failView.setVisibility(View.VISIBLE);
			Toast.makeText(parent.adapter.activity, parent.adapter.activity.getString(R.string.send_fail) + parent.adapter.activity.getString(R.string.connect_failuer_toast),
					Toast.LENGTH_SHORT).show();
			parent.timer.cancel();
		}
	}

}
