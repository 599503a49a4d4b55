/*
 * Sets a user's default address on a BackgroundExecutor thread; execute passes the user id and
 * address id to ReceiveAddressActivity_.accessSetDefaultAddress.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class ReceiveAddressUpdateTask extends BackgroundExecutor.Task {

	final ReceiveAddressActivity_ activity;
	final String userId;
	final String addressId;

	ReceiveAddressUpdateTask(final ReceiveAddressActivity_ activity, final String id, final int priority,
	        final String name, final String userId, final String addressId) {
		super(id, priority, name);
		this.activity = activity;
		this.userId = userId;
		this.addressId = addressId;
	}

	@Override
	public void execute() {
		try {
        	ReceiveAddressActivity_.accessSetDefaultAddress(this.activity, this.userId, this.addressId);
		} catch (Throwable e1) {
			// Failures go to the process's default uncaught-exception handler rather than being
			// lost on the executor thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
		}
	}
}
