package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Deferred call to the superclass requestBloodSugar with one captured string. id, delay and serial pass to the base
 * class.
 */
class RequestBloodSugarTask extends BackgroundExecutor.Task {

    final InterpretationOfLaboratoryTestResultActivity_ activity;

    final String param;

    RequestBloodSugarTask(InterpretationOfLaboratoryTestResultActivity_ activity, String id, int delay, String serial, String param) {
        super(id, delay, serial);
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void execute() {
        try {
            InterpretationOfLaboratoryTestResultActivity_.callSuperRequestBloodSugar(activity, param);
        } catch (Throwable exception) {
            // Failures reach the default uncaught handler rather than being swallowed here.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

}
