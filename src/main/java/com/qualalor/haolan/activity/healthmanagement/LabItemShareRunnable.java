package com.qualalor.haolan.activity.healthmanagement;

import model.LabItem;

/**
 * Defers activity.lab_share for the item captured at construction, to run later.
 */
class LabItemShareRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabItem item;

    LabItemShareRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabItem item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        activity.lab_share(item);
    }
}
