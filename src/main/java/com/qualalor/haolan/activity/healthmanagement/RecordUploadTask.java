package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * execute() runs the superclass loadRecords: recordId carries the user id,
 * position the page number and content the page size; targetId, delay and serial go
 * to the superclass unchanged.
 */
class RecordUploadTask extends BackgroundExecutor.Task {

    final ElectronicMedicalRecordActivity_ activity;
    final String recordId;
    final int position;
    final String content;

    RecordUploadTask(ElectronicMedicalRecordActivity_ activity, String targetId, int delay, String serial, String recordId, int position, String content) {
        super(targetId, delay, serial);
        this.activity=activity;
        this.recordId=recordId;
        this.position=position;
        this.content=content;
    }

    @Override
    public void execute() {
        try {
            ElectronicMedicalRecordActivity_.callSuperLoadRecords(activity, recordId, position, content);
        }
        catch (Throwable e) {
            // Any Throwable is passed to the default uncaught-exception handler instead of
            // propagating.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
