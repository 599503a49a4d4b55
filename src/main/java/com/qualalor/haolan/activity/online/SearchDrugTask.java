/*
 * Runs the drug search on the androidannotations background executor by passing its three stored
 * strings to accessSearchDrugs in the order given.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class SearchDrugTask extends BackgroundExecutor.Task {
    final SearchDrugListActivity_ activity;
    final String firstArg;
    final String secondArg;
    final String thirdArg;

    SearchDrugTask(SearchDrugListActivity_ activity, String id, int delay, String serial, String firstArg, String secondArg, String thirdArg) {
        super(id, delay, serial);
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void execute() {
        try {
            SearchDrugListActivity_.accessSearchDrugs(activity, firstArg, secondArg, thirdArg);
        } catch (Throwable throwable) {
            // Any throwable, including errors, goes to the process-wide default uncaught-exception
            // handler instead of being lost inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
