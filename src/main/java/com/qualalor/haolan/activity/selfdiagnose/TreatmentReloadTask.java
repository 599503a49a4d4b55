package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the superclass callServicePhone and takes no arguments beyond those
 * for the superclass.
 */
class TreatmentReloadTask extends BackgroundExecutor.Task {

    final TreatmentDescriptionActivity_ activity;

    TreatmentReloadTask(final TreatmentDescriptionActivity_ activity, final String id, final int priority, final String executorGroup) {
        super(id, priority, executorGroup);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Errors are forwarded to the default uncaught-exception handler.
        try {
            TreatmentDescriptionActivity_.callSuperCallServicePhone(activity);
        } catch (final Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
