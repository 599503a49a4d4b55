/*
 * Background task that, when the executor runs it, passes its five strings in constructor order to
 * HealthInfoDetailActivity_.callSuperOperateUserAccount; the three arguments after the activity go
 * to BackgroundExecutor.Task as id, delay and serial.
 */
package com.qualalor.haolan.activity.healthnews;

import org.androidannotations.api.BackgroundExecutor;

class DetailFiveStringTask
    extends BackgroundExecutor.Task
{

    final HealthInfoDetailActivity_ activity;
    final String firstValue;
    final String fifthValue;
    final String fourthValue;
    final String secondValue;
    final String thirdValue;

    DetailFiveStringTask(HealthInfoDetailActivity_ activity, String s, int i, String s1, String s2, String s3, String s4, String s5, String s6)
    {
        super(s, i, s1);
        this.activity = activity;
        firstValue = s2;
        secondValue = s3;
        thirdValue = s4;
        fourthValue = s5;
        fifthValue = s6;
    }

    @Override
    public void execute()
    {
        try
        {
            HealthInfoDetailActivity_.callSuperOperateUserAccount(activity, firstValue, secondValue, thirdValue, fourthValue, fifthValue);
        }
        catch (Throwable throwable)
        {
            // Any Throwable from the call goes to the default uncaught handler, as if thrown on
            // this thread.
            java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), throwable);
        }
    }
}
