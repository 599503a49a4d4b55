package com.qualalor.haolan.activity.healthmanagement;

import model.LabItem;

/**
 * Defers activity.initlistLab with the item captured now, so it can run later.
 */
class LabItemLoadRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabItem item;

    LabItemLoadRunnable(InterpretationOfLaboratoryTestResultActivity_ activity,LabItem item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        activity.initlistLab(item);
    }
}
