package com.qualalor.haolan.activity.healthmanagement;

import model.LabItem;

/**
 * Defers activity.lab_export with the item captured here, to run later.
 */
class LabItemExportRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabItem item;

    LabItemExportRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabItem item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        activity.lab_export(item);
    }
}
