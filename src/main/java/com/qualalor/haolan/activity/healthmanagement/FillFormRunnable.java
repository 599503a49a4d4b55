package com.qualalor.haolan.activity.healthmanagement;

import model.MedicineChestBean;

/**
 * Posted by HealthFamilyAddActivity_.fillForm: runs the superclass fillForm on the UI thread
 * through its bridge.
 */
class FillFormRunnable implements Runnable {

    final HealthFamilyAddActivity_ activity;

    final MedicineChestBean medicineChest;

    FillFormRunnable(HealthFamilyAddActivity_ activity, MedicineChestBean medicineChest) {
        this.activity = activity;
        this.medicineChest = medicineChest;
    }

    @Override
    public void run() {
        HealthFamilyAddActivity_.callSuperFillForm(activity, medicineChest);
    }

}
