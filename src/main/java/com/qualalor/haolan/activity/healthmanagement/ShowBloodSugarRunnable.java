package com.qualalor.haolan.activity.healthmanagement;

import app.chat.model.LabIndicators;

/**
 * Defers the superclass showBloodSugar with the item captured here, to run later.
 */
class ShowBloodSugarRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabIndicators item;

    ShowBloodSugarRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabIndicators item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        InterpretationOfLaboratoryTestResultActivity_.callSuperShowBloodSugar(activity, item);
    }
}
