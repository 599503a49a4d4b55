/*
 * Background task that runs HomeActivity_'s weather fetch through the static bridge
 * callSuperFetchWeather, using the URL and query captured at construction. It reports any
 * Throwable to the default uncaught-exception handler.
 */
package com.qualalor.haolan.activity.home;

import org.androidannotations.api.BackgroundExecutor;

/**
 * 在后台执行HomeActivity的天气查询
 */
 class HomeWeatherTask
        extends BackgroundExecutor.Task {

    final HomeActivity_ activity;
    final String url;
    final String query;

    HomeWeatherTask(HomeActivity_ activity, String id, int delay, String tag, String url, String query) {
        super(id, delay, tag);
        this.activity = activity;
        this.url = url;
        this.query = query;
    }

    @Override
    public void execute() {
        try {
            HomeActivity_.callSuperFetchWeather(activity, url, query);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
