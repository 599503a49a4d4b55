/*
 * BackgroundExecutor task that calls IllDetailActivity_.loadInBackground for one activity on the
 * executor's thread instead of the caller's thread.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

class IllDetailBackgroundTask
  extends BackgroundExecutor.Task
{
  final IllDetailActivity_ activity;
  
  IllDetailBackgroundTask(IllDetailActivity_ paramIllDetailActivity_, String paramString1, int paramInt, String paramString2)
  {
    // The first three constructor arguments are passed unchanged to BackgroundExecutor.Task.
    super(paramString1, paramInt, paramString2);
    activity = paramIllDetailActivity_;
  }
  
  @Override
  public void execute()
  {
    try
    {
      IllDetailActivity_.loadInBackground(activity);
      return;
    }
    catch (Throwable localThrowable)
    {
      // Any throwable from the load goes to the thread's default uncaught-exception handler, so it
      // is reported like an uncaught crash.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
