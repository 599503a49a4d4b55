package com.qualalor.haolan.activity.healthmanagement;

import model.LabItem;

/**
 * Defers activity.updateLab with the item held since construction, to run later.
 */
class LabItemUpdateRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabItem item;

    LabItemUpdateRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabItem item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        activity.updateLab(item);
    }
}
