/*
 * Runs one deferred address insert. The activity's insertAddress builds this task with its eight
 * strings, and BackgroundExecutor later calls execute on a worker thread, which hands the same
 * strings to accessInsertAddress in the same order.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background job queued by ReceiveAddressActivity_.insertAddress. It replays that call's eight
 * strings through accessInsertAddress; calling insertAddress here would only queue another task.
 */
class ReceiveAddressInsertTask extends BackgroundExecutor.Task {

	final ReceiveAddressActivity_ activity;
	final String userId;
	final String name;
	final String postcode;
	final String address;
	final String phone;
	final String provinceName;
	final String cityName;
	final String areaName;

	/**
	 * taskId, delay and serial go unchanged to BackgroundExecutor.Task; the other arguments are
	 * kept for execute.
	 */
	ReceiveAddressInsertTask(final ReceiveAddressActivity_ activity, final String taskId, final int delay,
			final String serial, final String userId, final String name, final String postcode, final String address,
			final String phone, final String provinceName, final String cityName, final String areaName) {
		super(taskId, delay, serial);
		this.activity = activity;
		this.userId = userId;
		this.name = name;
		this.postcode = postcode;
		this.address = address;
		this.phone = phone;
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.areaName = areaName;
	}

	@Override
	public void execute() {
		try {
			// All eight arguments are Strings, so this order must match accessInsertAddress
			// parameter by parameter; a swap still compiles and would store, say, the phone as the
			// postcode.
			ReceiveAddressActivity_.accessInsertAddress(this.activity, this.userId, this.name, this.postcode,
					this.address, this.phone, this.provinceName, this.cityName, this.areaName);
		} catch (Throwable e) {
			// A failure goes to the process's default uncaught-exception handler instead of ending
			// inside the executor.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
