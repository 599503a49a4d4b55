/*
 * Background task for the AndroidAnnotations executor. Its execute calls
 * IllDetailAndTreatmentActivity_.callSuperLoadDetailAndTreatment with the id and name captured at
 * construction.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

class IllDetailLoadTask extends BackgroundExecutor.Task {
    final IllDetailAndTreatmentActivity_ activity;
    final String id;
    final String name;

    IllDetailLoadTask(IllDetailAndTreatmentActivity_ activitys, String s,
                      int i, String s1, String s2, String s3) {
        // The first three arguments go to the library task as its id, delay and serial key, and
        // the last two are kept for execute.
        super(s, i, s1);
        activity = activitys;
        id = s2;
        name = s3;
    }

    @Override
    public void execute() {
        try {
            IllDetailAndTreatmentActivity_.callSuperLoadDetailAndTreatment(activity, id, name);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
