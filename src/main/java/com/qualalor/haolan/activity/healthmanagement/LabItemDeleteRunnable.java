package com.qualalor.haolan.activity.healthmanagement;

import model.LabItem;

/**
 * Defers activity.deleteLab for the item captured at construction, to run later.
 */
class LabItemDeleteRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabItem item;

    LabItemDeleteRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabItem item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        activity.deleteLab(item);
    }
}
