package com.qualalor.haolan.activity.healthmanagement;

/**
 * Defers the superclass dismissLoading so it can be posted and run later.
 */
class DismissLoadingRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;

    DismissLoadingRunnable(ElectronicMedicalRecordActivity_ activity) { this.activity=activity; }

    @Override
    public void run() {
        ElectronicMedicalRecordActivity_.callSuperDismissLoading(activity);
    }
}
