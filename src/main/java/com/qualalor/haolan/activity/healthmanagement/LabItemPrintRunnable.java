package com.qualalor.haolan.activity.healthmanagement;

import model.LabItem;

/**
 * Defers activity.lab_print for the item captured at construction, to run later.
 */
class LabItemPrintRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabItem item;

    LabItemPrintRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabItem item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        activity.lab_print(item);
    }
}
