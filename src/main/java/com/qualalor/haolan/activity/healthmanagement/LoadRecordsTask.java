package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * execute() runs the superclass loadRecords with the captured user id,
 * page number and page size; targetId, delay and serial go
 * to the superclass unchanged.
 */
class LoadRecordsTask extends BackgroundExecutor.Task {

    final ElectronicMedicalRecordActivity_ activity;
    final String userId;
    final int pageNo;
    final String pageSize;

    LoadRecordsTask(ElectronicMedicalRecordActivity_ activity, String targetId, int delay, String serial, String userId, int pageNo, String pageSize) {
        super(targetId, delay, serial);
        this.activity=activity;
        this.userId=userId;
        this.pageNo=pageNo;
        this.pageSize=pageSize;
    }

    @Override
    public void execute() {
        try {
            ElectronicMedicalRecordActivity_.callSuperLoadRecords(activity, userId, pageNo, pageSize);
        }
        catch (Throwable e) {
            // Any Throwable is passed to the default uncaught-exception handler instead of
            // propagating.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
