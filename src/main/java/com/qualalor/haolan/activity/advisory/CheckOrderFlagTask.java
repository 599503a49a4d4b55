/*
 * Runs the activity's base checkOrderFlag off the main thread as a BackgroundExecutor task that
 * holds only the activity; the three constructor values pass unchanged to BackgroundExecutor.Task.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base checkOrderFlag with no arguments.
 */
class CheckOrderFlagTask extends BackgroundExecutor.Task {
    final DoctorDetailActivity_ activity;

    CheckOrderFlagTask(DoctorDetailActivity_ activity, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = activity;
    }

	@Override
	public void execute() {
		try {
			DoctorDetailActivity_.callSuperCheckOrderFlag(activity);
			return;
		}
		catch (Throwable throwable) {
			// The throwable goes to the process-wide default handler, so a failure is reported
			// rather than lost inside the executor.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
