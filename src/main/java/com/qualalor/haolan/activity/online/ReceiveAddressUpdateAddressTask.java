/*
 * Runs one deferred address update. updateAddress packs the address id and seven strings into this
 * task, and BackgroundExecutor later calls execute on a worker thread, which passes them to
 * accessUpdateAddress.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background job queued by ReceiveAddressActivity_.updateAddress. It replays that call's eight
 * strings through accessUpdateAddress; calling updateAddress here would only queue another task.
 */
class ReceiveAddressUpdateAddressTask extends BackgroundExecutor.Task {

	final ReceiveAddressActivity_ activity;
	final String id;
	final String address;
	final String phone;
	final String postcode;
	final String name;
	final String provinceName;
	final String cityName;
	final String areaName;

	ReceiveAddressUpdateAddressTask(final ReceiveAddressActivity_ activity, final String taskId, final int delay,
			final String serial, final String id, final String address, final String phone, final String postcode,
			final String name, final String provinceName, final String cityName, final String areaName) {
		super(taskId, delay, serial);
		this.activity = activity;
		this.id = id;
		this.address = address;
		this.phone = phone;
		this.postcode = postcode;
		this.name = name;
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.areaName = areaName;
	}

	@Override
	public void execute() {
		try {
			// The order differs from the insert task: address and phone come before postcode and
			// name. Every argument is a String, so a mismatch with accessUpdateAddress would
			// compile without complaint.
			ReceiveAddressActivity_.accessUpdateAddress(this.activity, this.id, this.address, this.phone, this.postcode,
					this.name, this.provinceName, this.cityName, this.areaName);
		} catch (Throwable e) {
			// A throw from the update reaches the default uncaught-exception handler rather than
			// staying in the executor.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
