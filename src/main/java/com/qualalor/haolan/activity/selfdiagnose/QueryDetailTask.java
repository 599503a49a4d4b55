/*
 * Background task that, when the executor runs it, calls
 * QueryPreDescriptionActivity_.callSuperLoadPreDescription with the single string captured at
 * construction.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

class QueryDetailTask extends BackgroundExecutor.Task {
    final QueryPreDescriptionActivity_ activity;
    final String firstArg;

    QueryDetailTask(QueryPreDescriptionActivity_ activitys, String s,
                    int i, String s1, String s2) {
        // The first three arguments configure the library task as its id, delay and serial key,
        // and the fourth is stored for execute.
        super(s, i, s1);
        activity = activitys;
        firstArg = s2;
    }

    @Override
    public void execute() {
        try {
            QueryPreDescriptionActivity_.callSuperLoadPreDescription(activity, firstArg);
            return;
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(), throwable);
        }
    }
}
