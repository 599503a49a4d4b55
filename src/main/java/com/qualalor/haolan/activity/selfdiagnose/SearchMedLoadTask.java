/*
 * Runs SearchMedActivity_.callSuperQuickQueryMed as a BackgroundExecutor task; the base Task uses
 * the id, delay and serial passed in to decide when and in what order it runs.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls SearchMedActivity_.callSuperQuickQueryMed. Any Throwable goes to the default
 * uncaught handler.
 */
class SearchMedLoadTask extends BackgroundExecutor.Task {
	final SearchMedActivity_ activity;

	SearchMedLoadTask(SearchMedActivity_ activity, String id, int delay,
			String serial) {
		super(id, delay, serial);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			SearchMedActivity_.callSuperQuickQueryMed(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}

	}
}
