/*
 * Runs one Task through TaskRunner.execute and records which thread each callback ran on.
 * doInBackground stores values in the task's result and resultCode fields, and the test expects
 * them to reach onPostExecute unchanged as its two arguments. It also expects doInBackground to
 * run on a thread other than the test's and onPostExecute to run on the test's own thread.
 */
package com.qualalor.haolan.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.qualalor.haolan.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TaskRunner does a task's work off the main thread, then hands its result to the main thread. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    @Test
    public void workRunsOffTheMainThreadAndTheResultOnIt() throws Exception {
        final Thread main = Thread.currentThread();
        // These are arrays because the anonymous Task can only write to the effectively final
        // locals through their elements: index 0 holds the background thread and index 1 the
        // delivery thread.
        final Thread[] threads = new Thread[2];
        final String[] delivered = new String[1];
        TaskRunner.execute(false, new Task(RuntimeEnvironment.getApplication()) {
            @Override
            public void doInBackground() {
                threads[0] = Thread.currentThread();
                result = "3 条记录";
                resultCode = 200;
            }

            @Override
            public void onPostExecute(Object results, Integer code) {
                threads[1] = Thread.currentThread();
                delivered[0] = results + " / " + code;
            }
        });
        // Delivery is posted, not immediate, so the test waits until onPostExecute has written its
        // string.
        AppTestSupport.waitUntil(() -> delivered[0] != null);
        assertEquals("3 条记录 / 200", delivered[0]);
        assertNotSame(main, threads[0]);
        assertSame(main, threads[1]);
    }
}
