/*
 * Holds an int index and, when run, hands it with the activity to callSuperHandleCollectResult,
 * deferring that call to its runner.
 */
package com.qualalor.haolan.activity.healthnews;

class DetailIntRunnable
    implements Runnable
{

    final HealthInfoDetailActivity_ activity;
    final int index;

    DetailIntRunnable(HealthInfoDetailActivity_ activity, int i)
    {
        this.activity = activity;
        index = i;
    }

    public void run()
    {
        HealthInfoDetailActivity_.callSuperHandleCollectResult(activity, index);
    }
}
