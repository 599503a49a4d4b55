/*
 * Background task with no data that calls HealthInfoDetailActivity_.callSuperShareToQzone for the
 * captured activity.
 */
package com.qualalor.haolan.activity.healthnews;

import org.androidannotations.api.BackgroundExecutor;

class DetailNoArgTask
    extends BackgroundExecutor.Task
{

    final HealthInfoDetailActivity_ activity;

    DetailNoArgTask(HealthInfoDetailActivity_ activity, String s, int i, String s1)
    {
        super(s, i, s1);
        this.activity = activity;
    }

    @Override
    public void execute()
    {
        try
        {
            HealthInfoDetailActivity_.callSuperShareToQzone(activity);
        }
        catch (Throwable throwable)
        {
            // Failures are reported to the thread's default uncaught-exception handler instead of
            // being ignored here.
            java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), throwable);
        }
    }
}
