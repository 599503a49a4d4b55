package com.qualalor.haolan.activity.healthmanagement;

/**
 * Defers the superclass reloadRecords so it can be posted and run later.
 */
class RecordReloadRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;

    RecordReloadRunnable(ElectronicMedicalRecordActivity_ activity) { this.activity=activity; }

    @Override
    public void run() {
        ElectronicMedicalRecordActivity_.callSuperReloadRecords(activity);
    }
}
