package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Deferred call to the superclass requestStoolRoutine with four captured strings. id, delay and serial pass unchanged
 * to the base class.
 */
class RequestStoolRoutineTask extends BackgroundExecutor.Task {

    final InterpretationOfLaboratoryTestResultActivity_ activity;

    final String param;

    final String param2;

    final String param3;

    final String param4;

    RequestStoolRoutineTask(InterpretationOfLaboratoryTestResultActivity_ activity, String id, int delay, String serial, String param, String param2,
            String param3, String param4) {
        super(id, delay, serial);
        this.activity = activity;
        this.param = param;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
    }

    @Override
    public void execute() {
        try {
            InterpretationOfLaboratoryTestResultActivity_.callSuperRequestStoolRoutine(activity, param, param2, param3, param4);
        } catch (Throwable exception) {
            // Any Throwable, including Errors, goes to the default uncaught handler so a failed
            // request surfaces instead of vanishing.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

}
