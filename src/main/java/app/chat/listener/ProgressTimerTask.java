/*
 * Timer task that posts a ProgressUpdateTask to the UI thread on every tick. It carries the row,
 * the message and its own Timer, so the update can stop the polling once the message finishes.
 */
package app.chat.listener;

import app.chat.listener.ChatAdapter.ViewHolder;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	

    final ChatAdapter adapter;
    final ViewHolder holder;
	final EMMessage message;
	final Timer timer;

	ProgressTimerTask(ChatAdapter adapter, ViewHolder holder, EMMessage message, Timer timer) {
		this.adapter = adapter;
        this.holder = holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public void run() {
		adapter.activity.runOnUiThread(new ProgressUpdateTask(this));
	}


}
