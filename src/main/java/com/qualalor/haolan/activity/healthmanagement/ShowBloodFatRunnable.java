package com.qualalor.haolan.activity.healthmanagement;

import app.chat.model.LabIndicators;

/**
 * Defers the superclass showBloodFat for the item captured at construction, to run later.
 */
class ShowBloodFatRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabIndicators item;

    ShowBloodFatRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabIndicators item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        InterpretationOfLaboratoryTestResultActivity_.callSuperShowBloodFat(activity, item);
    }
}
