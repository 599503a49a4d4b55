/*
 * Runs callSuperRequestPhoneConfig for the symptom detail screen as a BackgroundExecutor task; the
 * base Task uses the id, delay and serial to identify, delay and order it.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls SearchSymDetailActivity_.callSuperRequestPhoneConfig. Any Throwable goes to the
 * default uncaught handler.
 */
class SymDetailLoadTask extends BackgroundExecutor.Task {
	final SearchSymDetailActivity_ activity;

	SymDetailLoadTask(SearchSymDetailActivity_ activity, String id, int delay,
			String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	@Override
	public void execute() {
		// Catching Throwable also forwards Errors, not just exceptions.
		try {
			SearchSymDetailActivity_.callSuperRequestPhoneConfig(this.activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}

	}
}
