package com.qualalor.haolan.activity.home;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Holds the loginUser arguments (stored user name and password). The id, delay and serial go to
 * the superclass constructor unchanged.
 */
class HomeBackgroundTask extends BackgroundExecutor.Task {
  final String paramParamName;

  final String paramDay;

  final HomeActivity_ activity;

  HomeBackgroundTask(HomeActivity_ activity, String id, int delay, String serial,
      String paramParamName, String paramDay) {
    super(id, delay, serial);
    this.activity = activity;
    this.paramParamName = paramParamName;
    this.paramDay = paramDay;
  }

  @Override
  public void execute() {
    try {
      HomeActivity_.callSuperGetIsWorkday(activity, paramParamName, paramDay);
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
