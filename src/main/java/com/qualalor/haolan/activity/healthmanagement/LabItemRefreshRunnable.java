package com.qualalor.haolan.activity.healthmanagement;

import model.LabItem;

/**
 * Defers activity.refreshLab with the item captured now, to run later.
 */
class LabItemRefreshRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabItem item;

    LabItemRefreshRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabItem item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        activity.refreshLab(item);
    }
}
