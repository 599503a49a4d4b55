/*
 * A BackgroundExecutor task that carries the url and query for one WeatherActivity_ weather fetch.
 * execute runs the fetch on the executor's thread and passes any Throwable to the default
 * uncaught-exception handler.
 */
package com.qualalor.haolan.activity.home;

import org.androidannotations.api.BackgroundExecutor;

/**
 * 在后台执行WeatherActivity的天气查询
 */
class WeatherFetchTask extends BackgroundExecutor.Task {

    final WeatherActivity_ activity;
    final String url;
    final String query;

    WeatherFetchTask(WeatherActivity_ activity, String id, int delay, String serial, String url, String query) {
        // id, delay and serial go to BackgroundExecutor.Task, which uses them to identify, delay
        // and serialize the task.
        super(id, delay, serial);
        this.activity = activity;
        this.url = url;
        this.query = query;
    }

    @Override
    public void execute() {
        try {
            // Calls the parent body directly; the override would only queue another task.
            WeatherActivity_.callSuperFetchWeather(activity, url, query);
        } catch (Throwable throwable) {
            // Reports the failure as an uncaught exception on the current thread instead of
            // dropping it inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
