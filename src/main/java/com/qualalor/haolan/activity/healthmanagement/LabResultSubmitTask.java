package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the superclass requestRenalFunction later with the four strings
 * captured at construction; targetId, delay and
 * serial go to the superclass unchanged.
 */
class LabResultSubmitTask extends BackgroundExecutor.Task {

    final InterpretationOfLaboratoryTestResultActivity_ activity;

    LabResultSubmitTask(InterpretationOfLaboratoryTestResultActivity_ activity, String targetId, int delay, String serial, String pictureId, String advise, String optime, String state) {
        super(targetId, delay, serial);
        this.activity=activity;
        this.pictureId=pictureId;
        this.advise=advise;
        this.optime=optime;
        this.state=state;
    }

    final String pictureId;
    final String advise;
    final String optime;
    final String state;

    @Override
    public void execute() {
        try {
            InterpretationOfLaboratoryTestResultActivity_.callSuperRequestRenalFunction(activity, pictureId, advise, optime, state);
        } 
        catch (Throwable e) {
            // Any Throwable is passed to the default uncaught-exception handler instead of
            // propagating out of a().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
