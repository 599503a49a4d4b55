/*
 * Runs a queued blood-routine request on the background executor. The task keeps the activity and
 * five strings from construction, and execute hands them, in the same order, to the activity's
 * static callSuperRequestBloodRoutine.
 */
package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Deferred call to the superclass requestBloodRoutine with five captured strings. id, delay and serial pass unchanged
 * to the base class.
 */
class RequestBloodRoutineTask extends BackgroundExecutor.Task {

    final InterpretationOfLaboratoryTestResultActivity_ activity;

    final String param;

    final String param2;

    final String param3;

    final String param4;

    final String param5;

    RequestBloodRoutineTask(InterpretationOfLaboratoryTestResultActivity_ activity, String id, int delay, String serial, String param, String param2,
            String param3, String param4, String param5) {
        super(id, delay, serial);
        this.activity = activity;
        this.param = param;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
    }

    @Override
    public void execute() {
        try {
            InterpretationOfLaboratoryTestResultActivity_.callSuperRequestBloodRoutine(activity, param, param2, param3, param4, param5);
        } catch (Throwable exception) {
            // Any Throwable, Errors included, is passed with the running thread to the default
            // uncaught handler rather than dropped, so a failed request still surfaces.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

}
