/*
 * Runs DrugListActivity_.callSuperRequestDrugList with the stored id, name and type as an
 * AndroidAnnotations background task.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class DrugListRequestTask extends BackgroundExecutor.Task {

    @Override
    public void execute() {
        try {
            DrugListActivity_.callSuperRequestDrugList(this.activity, this.id, this.name, this.type);
        }
        catch(java.lang.Throwable throwable) {
            // A throwable from the request goes to the default uncaught exception handler instead
            // of being lost inside the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }


    final DrugListActivity_ activity;
    final String id;
    final String name;
    final String type;
    /**
     * The first three arguments go to BackgroundExecutor.Task as task id, delay and serial key;
     * the last three become id, name and type in that order.
     */
    DrugListRequestTask(DrugListActivity_ drugListActivity_, String s, int i, String s1, String s2, String s3, String s4) {
        super(s, i, s1);
        this.activity = drugListActivity_;
        this.id = s2;
        this.name = s3;
        this.type = s4;
    }
}
