/*
 * Background task holding two strings that, once the executor runs it, passes them in order to
 * HealthInfoDetailActivity_.callSuperInsertCollection for the captured activity.
 */
package com.qualalor.haolan.activity.healthnews;

import org.androidannotations.api.BackgroundExecutor;

class DetailStringTaskB
    extends BackgroundExecutor.Task
{

    final HealthInfoDetailActivity_ activity;
    final String firstValue;
    final String secondValue;

    DetailStringTaskB(HealthInfoDetailActivity_ activity, String s, int i, String s1, String s2, String s3)
    {
        super(s, i, s1);
        this.activity = activity;
        firstValue = s2;
        secondValue = s3;
    }

    @Override
    public void execute()
    {
        try
        {
            HealthInfoDetailActivity_.callSuperInsertCollection(activity, firstValue, secondValue);
        }
        catch (Throwable throwable)
        {
            // Errors from the call are not rethrown; they go to the default uncaught-exception
            // handler with the current thread.
            java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), throwable);
        }
    }
}
