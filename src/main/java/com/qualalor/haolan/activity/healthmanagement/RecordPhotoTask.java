package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * execute() loads the record (and so its photos) for the captured record id; targetId, delay and serial go to the superclass
 * unchanged.
 */
class RecordPhotoTask extends BackgroundExecutor.Task {

    final ElectronicMedicalRecordDetailActivity_ activity;
    final String recordId;

    RecordPhotoTask(ElectronicMedicalRecordDetailActivity_ activity, String targetId, int delay, String serial, String recordId) {
        super(targetId, delay, serial);
        this.activity=activity;
        this.recordId=recordId;
    }

    @Override
    public void execute() {
        try {
            activity.loadRecord(this.recordId);
        }
        catch (Throwable e) {
            // Any Throwable is passed to the default uncaught-exception handler instead of
            // propagating.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
