/*
 * Background task carrying one string, which it passes to
 * HealthInfoDetailActivity_.callSuperLoadLogo when the executor runs it.
 */
package com.qualalor.haolan.activity.healthnews;

import org.androidannotations.api.BackgroundExecutor;

class DetailStringTask
    extends BackgroundExecutor.Task
{

    final HealthInfoDetailActivity_ activity;
    final String value;

    DetailStringTask(HealthInfoDetailActivity_ activity, String s, int i, String s1, String s2)
    {
        super(s, i, s1);
        this.activity = activity;
        value = s2;
    }

    @Override
    public void execute()
    {
        try
        {
            HealthInfoDetailActivity_.callSuperLoadLogo(activity, value);
        }
        catch (Throwable throwable)
        {
            // Any Throwable, checked or not, is handed to the default uncaught handler for the
            // current thread.
            java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), throwable);
        }
    }
}
