package com.qualalor.haolan.activity.healthmanagement;

/**
 * Defers the superclass syncRecords (bridge access$2900) so it can be posted and run later.
 */
class RecordSyncRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;

    RecordSyncRunnable(ElectronicMedicalRecordActivity_ activity) { this.activity=activity; }

    @Override
    public void run() {
        ElectronicMedicalRecordActivity_.access$2900(activity);
    }
}
