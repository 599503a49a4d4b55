package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * execute() runs the superclass deleteRecord with the captured report id and
 * position; targetId, delay and serial go to
 * the superclass unchanged.
 */
class DeleteRecordTask extends BackgroundExecutor.Task {

    final ElectronicMedicalRecordActivity_ activity;
    final String reportId;
    final int position;

    DeleteRecordTask(ElectronicMedicalRecordActivity_ activity, String targetId, int delay, String serial, String reportId, int position) {
        super(targetId, delay, serial);
        this.activity=activity;
        this.reportId=reportId;
        this.position=position;
    }

    @Override
    public void execute() {
        try {
            ElectronicMedicalRecordActivity_.callSuperDeleteRecord(activity, reportId, position);
        }
        catch (Throwable e) {
            // Any Throwable is passed to the default uncaught-exception handler instead of
            // propagating.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
