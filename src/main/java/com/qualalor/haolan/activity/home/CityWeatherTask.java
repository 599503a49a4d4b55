/*
 * Background task that runs CityActivity_'s city-code lookup through the static bridge
 * callSuperQueryCityCode, using the URL and query captured when the task is built.
 */
package com.qualalor.haolan.activity.home;

import org.androidannotations.api.BackgroundExecutor;

/**
 * 在后台执行CityActivity的城市编码查询
 */
class CityWeatherTask
        extends BackgroundExecutor.Task {

    final CityActivity_ activity;
    final String url;
    final String query;

    CityWeatherTask(CityActivity_ activity, String id, int delay, String tag, String url, String query) {
        super(id, delay, tag);
        this.activity = activity;
        this.url = url;
        this.query = query;
    }

    @Override
    public void execute() {
        try {
            CityActivity_.callSuperQueryCityCode(activity, url, query);
        } catch (Throwable throwable) {
            // Any Throwable from the lookup is handed to the default uncaught-exception handler on
            // the current thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
