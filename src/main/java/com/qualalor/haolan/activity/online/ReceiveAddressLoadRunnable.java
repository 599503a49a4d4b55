/*
 * Runnable that hands a server message to ReceiveAddressActivity_.accessShowInsertResult; the
 * caller picks the thread by where it posts it.
 */
package com.qualalor.haolan.activity.online;

class ReceiveAddressLoadRunnable implements Runnable {

	final ReceiveAddressActivity_ activity;
	final String message;

	ReceiveAddressLoadRunnable(final ReceiveAddressActivity_ activity, final String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
    	ReceiveAddressActivity_.accessShowInsertResult(this.activity, this.message);
	}
}
