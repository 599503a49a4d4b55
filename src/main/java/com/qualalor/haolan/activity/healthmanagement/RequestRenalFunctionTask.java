/*
 * Task queued on the AndroidAnnotations BackgroundExecutor; execute() is the only place it touches
 * the activity.
 */
package com.qualalor.haolan.activity.healthmanagement;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the superclass requestRenalFunction later with the four strings
 * captured at construction; targetId, delay and
 * serial go to the superclass unchanged.
 */
class RequestRenalFunctionTask extends BackgroundExecutor.Task {

    final InterpretationOfLaboratoryTestResultActivity_ activity;

    /**
     * The four strings must come in the order xnsa, xjh, xnsuan, niaodanbai, the same order
     * execute() forwards them; all are Strings, so the compiler does not catch a swap.
     */
    RequestRenalFunctionTask(InterpretationOfLaboratoryTestResultActivity_ activity, String targetId, int delay, String serial, String xnsa, String xjh, String xnsuan, String niaodanbai) {
        super(targetId, delay, serial);
        this.activity=activity;
        this.xnsa=xnsa;
        this.xjh=xjh;
        this.xnsuan=xnsuan;
        this.niaodanbai=niaodanbai;
    }

    final String xnsa;
    final String xjh;
    final String xnsuan;
    final String niaodanbai;

    @Override
    public void execute() {
        try {
            InterpretationOfLaboratoryTestResultActivity_.callSuperRequestRenalFunction(activity, xnsa, xjh, xnsuan, niaodanbai);
        } 
        catch (Throwable e) {
            // Any Throwable from the request goes to the default uncaught exception handler
            // instead of escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
