package com.qualalor.haolan.activity.healthmanagement;

/**
 * Defers the superclass syncRecords so it can be posted and run later.
 */
class RecordSyncRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;

    RecordSyncRunnable(ElectronicMedicalRecordActivity_ activity) { this.activity=activity; }

    @Override
    public void run() {
        ElectronicMedicalRecordActivity_.callSuperSyncRecords(activity);
    }
}
