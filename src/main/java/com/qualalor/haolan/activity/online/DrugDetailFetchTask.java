/*
 * Background task whose execute calls DrugDetailActivity_.callSuperLoadDescHtml with the stored
 * string. The id, delay and serial arguments go only to the superclass; a Throwable from the call
 * is passed to the default uncaught-exception handler.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class DrugDetailFetchTask extends BackgroundExecutor.Task {
    final DrugDetailActivity_ activity;

    final String value;

    DrugDetailFetchTask(DrugDetailActivity_ activity, String id, int delay, String serial, String value) {
        super(id, delay, serial);
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void execute() {
        try {
            DrugDetailActivity_.callSuperLoadDescHtml(this.activity, this.value);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
