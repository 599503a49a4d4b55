package com.qualalor.haolan.activity.healthmanagement;

/**
 * Defers the superclass refreshRecords so it can be posted and run later.
 */
class RecordRefreshRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;

    RecordRefreshRunnable(ElectronicMedicalRecordActivity_ activity) { this.activity=activity; }

    @Override
    public void run() {
        ElectronicMedicalRecordActivity_.callSuperRefreshRecords(activity);
    }
}
