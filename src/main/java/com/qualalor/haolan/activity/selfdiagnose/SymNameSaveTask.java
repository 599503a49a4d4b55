/*
 * Background task that fetches illnesses for a set of symptoms. The text, the raw ArrayList, the
 * tag and the extra string given at construction are passed on in that order to fetchIllBySyms.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;

class SymNameSaveTask extends BackgroundExecutor.Task {

    final SymNameItemActivity_ activity;
    final String text;
    final ArrayList list;
    final String tag;
    final String extra;

    SymNameSaveTask(final SymNameItemActivity_ activity, final String id, final int priority, final String executorGroup, final String text, final ArrayList list, final String tag, final String extra) {
        super(id, priority, executorGroup);
        this.activity = activity;
        this.text = text;
        // The list reference is kept, not copied, so the fetch sees any changes made to that list
        // before the task runs.
        this.list = list;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public void execute() {
        try {
            SymNameItemActivity_.callSuperFetchIllBySyms(activity, text, list, tag, extra);
        } catch (final Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
