/*
 * Mirrors one image upload in its row: success, error and progress are each posted to the UI
 * thread as a task. Success and error remove the progress widgets, and error also shows the fail
 * view and a toast.
 */
package app.chat.listener;

import android.util.Log;

import app.chat.listener.ChatAdapter.ViewHolder;

import com.easemob.EMCallBack;

class ImageUploadCallback implements EMCallBack {
	
	

    final ChatAdapter adapter;
    final ViewHolder holder;

	ImageUploadCallback(ChatAdapter adapter,ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
	}

	@Override
	public void onSuccess() {
		Log.d("msg", "send image message successfully");
		adapter.activity.runOnUiThread(new ImageUploadSuccessTask(this));
	}

	@Override
	public void onError(int code, String message) {

        adapter.activity.runOnUiThread(new ImageUploadErrorTask(this));
	}

	@Override
	public void onProgress(int progress, String status) {
        // Each progress event creates a new Runnable, so frequent updates queue one task apiece on
        // the main thread.
        adapter.activity.runOnUiThread(new ImageUploadProgressTask(this,progress));
	}

}
