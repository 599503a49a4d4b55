package com.qualalor.haolan.activity.healthmanagement;

/**
 * Defers the superclass onRecordDeleted with the record id captured at
 * construction.
 */
class RecordDeleteRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;
    final String recordId;

    RecordDeleteRunnable(ElectronicMedicalRecordActivity_ activity,String recordId) { this.activity=activity; this.recordId=recordId; }

    @Override
    public void run() {
        ElectronicMedicalRecordActivity_.callSuperOnRecordDeleted(activity, recordId);
    }
}
