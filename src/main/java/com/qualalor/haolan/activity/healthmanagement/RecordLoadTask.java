/*
 * Background task that passes its held picture list to the detail activity's loadPictures when the
 * executor runs it.
 */
package com.qualalor.haolan.activity.healthmanagement;

import java.util.List;
import org.androidannotations.api.BackgroundExecutor;

class RecordLoadTask extends BackgroundExecutor.Task {

    final ElectronicMedicalRecordDetailActivity_ activity;
    final List records;

    RecordLoadTask(ElectronicMedicalRecordDetailActivity_ activity, String targetId, int delay, String serial, List records) {
        super(targetId, delay, serial);
        this.activity=activity;
        this.records=records;
    }

    @Override
    public void execute() {
        try {
            activity.loadPictures(records);
        }
        catch (Throwable e) {
            // Any failure, even an Error, is passed to the default uncaught exception handler
            // rather than thrown out of execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
