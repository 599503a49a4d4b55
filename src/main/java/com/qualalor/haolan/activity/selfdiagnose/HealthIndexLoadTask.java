/*
 * Runs the health index load as a BackgroundExecutor task, scheduled by the id, delay and serial
 * handed to the base Task.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls HealtnIndexActivity_.callSuperLoadHealthIndex. Any Throwable goes to the default
 * uncaught handler.
 */
class HealthIndexLoadTask extends BackgroundExecutor.Task {
	final HealtnIndexActivity_ activity;

	HealthIndexLoadTask(HealtnIndexActivity_ activity, String id, int delay,
			String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	@Override
	public void execute() {
		// Failures are handed to the default handler as if they were uncaught on this thread.
		try {
			HealtnIndexActivity_.callSuperLoadHealthIndex(this.activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}

	}
}
