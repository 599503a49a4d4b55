/*
 * When BackgroundExecutor runs execute, the task calls DrugDetailActivity_.callSuperShareToQzone
 * for the stored activity. id, delay and serial only configure the superclass; a Throwable from
 * the call goes to the default uncaught-exception handler rather than propagating.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

/**
 * A background task that runs shareToQzone. It carries no arguments of its own.
 */
class DrugDetailRefreshTask extends BackgroundExecutor.Task {
    final DrugDetailActivity_ activity;

    DrugDetailRefreshTask(DrugDetailActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            DrugDetailActivity_.callSuperShareToQzone(this.activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
