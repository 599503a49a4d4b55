/*
 * Background task that runs HomeActivity_'s refresh through the static bridge callSuperRefresh. It
 * hands any Throwable to the current thread's default uncaught-exception handler.
 */
package com.qualalor.haolan.activity.home;

import org.androidannotations.api.BackgroundExecutor;

/**
 * 在后台执行HomeActivity的刷新
 */
 class HomeRefreshTask
        extends BackgroundExecutor.Task {

    final HomeActivity_ activity;

    HomeRefreshTask(HomeActivity_ activity, String id, int delay, String tag) {
        super(id, delay, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            HomeActivity_.callSuperRefresh(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
