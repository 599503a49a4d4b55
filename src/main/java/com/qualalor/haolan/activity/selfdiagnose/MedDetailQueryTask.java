/*
 * Background task that, when the executor runs it, calls
 * MedDetailActivity_.callSuperLoadDrugDescription with the id and name captured at construction.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

class MedDetailQueryTask extends BackgroundExecutor.Task {
    final MedDetailActivity_ activity;
    final String id;
    final String name;

    MedDetailQueryTask(MedDetailActivity_ activitys, String s, int i,
                       String s1, String s2, String s3) {
        // The first three arguments configure the library task as its id, delay and serial key,
        // and the last two are stored for execute.
        super(s, i, s1);
        activity = activitys;
        id = s2;
        name = s3;
    }

    @Override
    public void execute() {
        try {
            MedDetailActivity_.callSuperLoadDrugDescription(activity, id, name);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
