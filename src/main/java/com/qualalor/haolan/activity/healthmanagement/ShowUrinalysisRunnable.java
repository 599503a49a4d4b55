package com.qualalor.haolan.activity.healthmanagement;

import app.chat.model.LabIndicators;

/**
 * Defers the superclass showUrinalysis with the item captured now, so it can run later.
 */
class ShowUrinalysisRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabIndicators item;

    ShowUrinalysisRunnable(InterpretationOfLaboratoryTestResultActivity_ activity,LabIndicators item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        InterpretationOfLaboratoryTestResultActivity_.callSuperShowUrinalysis(activity, item);
    }
}
