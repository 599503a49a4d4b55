package com.qualalor.haolan.activity.healthmanagement;

import app.chat.model.LabIndicators;

/**
 * Defers the superclass showStoolRoutine (bridge access$3300) with the item captured now, to run later.
 */
class LabItemRefreshRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabIndicators item;

    LabItemRefreshRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabIndicators item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        InterpretationOfLaboratoryTestResultActivity_.access$3300(activity, item);
    }
}
