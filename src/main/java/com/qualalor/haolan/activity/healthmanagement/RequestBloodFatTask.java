package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Deferred call to the superclass requestBloodFat with six captured strings. id, delay and serial pass unchanged to
 * the base class.
 */
class RequestBloodFatTask extends BackgroundExecutor.Task {

    final InterpretationOfLaboratoryTestResultActivity_ activity;

    final String param;

    final String param2;

    final String param3;

    final String param4;

    final String param5;

    final String param6;

    RequestBloodFatTask(InterpretationOfLaboratoryTestResultActivity_ activity, String id, int delay, String serial, String param, String param2,
            String param3, String param4, String param5, String param6) {
        super(id, delay, serial);
        this.activity = activity;
        this.param = param;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.param5 = param5;
        this.param6 = param6;
    }

    @Override
    public void execute() {
        try {
            InterpretationOfLaboratoryTestResultActivity_.callSuperRequestBloodFat(activity, param, param2, param3, param4, param5, param6);
        } catch (Throwable exception) {
            // Any Throwable, including Errors, goes to the default uncaught handler with the
            // current thread, so a failed request surfaces instead of vanishing.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
    }

}
