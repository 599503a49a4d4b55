package com.qualalor.haolan.thread;

import android.content.Context;

/**
 * Work for TaskRunner: doInBackground runs on a worker thread, then onPostExecute runs on the main
 * thread with the task's result and result code.
 */
public class Task {
    protected final Context context;
    protected Object result;
    protected Integer resultCode = 0;

    public Task(Context context) {
        this.context = context;
    }

    public void doInBackground() {
    }

    public void onPostExecute(Object results, Integer resultCode) {
    }
}
