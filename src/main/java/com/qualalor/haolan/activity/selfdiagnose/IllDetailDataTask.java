/*
 * BackgroundExecutor task that carries two strings captured at construction and passes them, in
 * the same order, to IllDetailActivity_.loadIllDetail for the held activity when the executor runs
 * it.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

class IllDetailDataTask
  extends BackgroundExecutor.Task
{
  final IllDetailActivity_ activity;
  final String first;
  final String second;
  
  IllDetailDataTask(IllDetailActivity_ paramIllDetailActivity_, String paramString1, int paramInt, String paramString2, String paramString3, String paramString4)
  {
    super(paramString1, paramInt, paramString2);
    activity = paramIllDetailActivity_;
    first = paramString3;
    second = paramString4;
  }
  
  @Override
  public void execute()
  {
    try
    {
      IllDetailActivity_.loadIllDetail(activity, first, second);
      return;
    }
    catch (Throwable localThrowable)
    {
      // A failure inside loadIllDetail is passed to the default uncaught-exception handler rather
      // than ending quietly inside the task.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
