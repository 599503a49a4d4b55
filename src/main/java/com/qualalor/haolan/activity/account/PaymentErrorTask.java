/*
 * Background task that, when BackgroundExecutor runs it, calls
 * CollectionDoctorWrapper.parentShowError for the held wrapper and routes any throwable to the
 * default uncaught-exception handler.
 */
package com.qualalor.haolan.activity.account;

import org.androidannotations.api.BackgroundExecutor;

class PaymentErrorTask extends BackgroundExecutor.Task {

	PaymentErrorTask(CollectionDoctorWrapper collectionDoctorWrapper,
                     String tag, int id, String reason) {
		super(tag, id, reason);
		activity = collectionDoctorWrapper;
	}

	@Override
	public void execute() {
		try {
			CollectionDoctorWrapper.parentShowError(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}

	final CollectionDoctorWrapper activity;
}
