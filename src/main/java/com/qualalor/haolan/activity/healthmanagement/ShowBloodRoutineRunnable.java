package com.qualalor.haolan.activity.healthmanagement;

import app.chat.model.LabIndicators;

/**
 * Carries a LabIndicators response so the superclass showBloodRoutine gets it on whichever thread runs this runnable.
 */
class ShowBloodRoutineRunnable implements Runnable {

    final InterpretationOfLaboratoryTestResultActivity_ activity;

    final LabIndicators response;

    ShowBloodRoutineRunnable(InterpretationOfLaboratoryTestResultActivity_ activity, LabIndicators response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        InterpretationOfLaboratoryTestResultActivity_.callSuperShowBloodRoutine(activity, response);
    }

}
