package com.qualalor.haolan.activity.healthmanagement;

import app.chat.model.LabIndicators;

/**
 * Defers the superclass showHepatitis with the item held since construction, to run later.
 */
class ShowHepatitisRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabIndicators item;

    ShowHepatitisRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabIndicators item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        InterpretationOfLaboratoryTestResultActivity_.callSuperShowHepatitis(activity, item);
    }
}
