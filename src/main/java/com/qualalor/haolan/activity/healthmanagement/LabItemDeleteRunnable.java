package com.qualalor.haolan.activity.healthmanagement;

import app.chat.model.LabIndicators;

/**
 * Defers the superclass showLiverFunction for the item captured at construction, to run later.
 */
class LabItemDeleteRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;
    final LabIndicators item;

    LabItemDeleteRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabIndicators item) { this.activity=activity; this.item=item; }

    @Override
    public void run() {
        InterpretationOfLaboratoryTestResultActivity_.callSuperShowLiverFunction(activity, item);
    }
}
