/*
 * Background task that calls WeatherActivity_.callSuperSendingCity with the English and Chinese
 * city names it captured. The id, delay and serial go unchanged to the executor's task. Any
 * Throwable is handed to the default uncaught-exception handler instead of escaping execute.
 */
package com.qualalor.haolan.activity.home;

import org.androidannotations.api.BackgroundExecutor;

class WeatherBackgroundTask extends BackgroundExecutor.Task {
  final String paramCityNameEn;

  final String paramCityNameCn;

  final WeatherActivity_ activity;

  WeatherBackgroundTask(WeatherActivity_ activity, String id, int delay, String serial,
      String paramCityNameEn, String paramCityNameCn) {
    super(id, delay, serial);
    this.activity = activity;
    this.paramCityNameEn = paramCityNameEn;
    this.paramCityNameCn = paramCityNameCn;
  }

  @Override
  public void execute() {
    try {
      WeatherActivity_.callSuperSendingCity(activity, paramCityNameEn, paramCityNameCn);
    } catch (Throwable throwable) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
