package com.qualalor.haolan.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a Task's doInBackground off the main thread and then posts its onPostExecute to the main
 * thread. Serial tasks run one after another in submission order; the others share a pool.
 */
public class TaskRunner {
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void execute(boolean serial, final Task task) {
        (serial ? SERIAL : POOL).execute(new Runnable() {
            @Override
            public void run() {
                task.doInBackground();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(task.result, task.resultCode);
                    }
                });
            }
        });
    }
}
