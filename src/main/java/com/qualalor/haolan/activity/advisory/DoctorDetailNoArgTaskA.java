package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base search with no arguments.
 */
class DoctorDetailNoArgTaskA extends BackgroundExecutor.Task {
    final DoctorDetailActivity_ activity;

    DoctorDetailNoArgTaskA(DoctorDetailActivity_ activity, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = activity;
    }

	@Override
	public void execute() {
		try {
			DoctorDetailActivity_.callSuperSearch(activity);
			return;
		}
		catch (Throwable throwable) {
			// A throwable goes to the default uncaught handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
