package com.qualalor.haolan.activity.selfdiagnose;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls callSuperLoadDetail with the keyNo fixed at construction. Failures go to the
 * default uncaught handler.
 */
class SymDetailQueryTask extends BackgroundExecutor.Task {
	final String keyNo;
	final SearchSymDetailActivity_ activity;

	SymDetailQueryTask(SearchSymDetailActivity_ activity, String id, int delay,
			String serial, String keyNo) {
		super(id, delay, serial);
		this.activity = activity;
		this.keyNo = keyNo;
	}

	@Override
	public void execute() {
		try {
			SearchSymDetailActivity_.callSuperLoadDetail(this.activity, this.keyNo);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}

	}
}
