/*
 * Runnable that passes a server message to ReceiveAddressActivity_.accessShowSetDefaultResult on
 * whatever thread it is posted to.
 */
package com.qualalor.haolan.activity.online;

class ReceiveAddressDeleteRunnable implements Runnable {

	final ReceiveAddressActivity_ activity;
	final String message;

	ReceiveAddressDeleteRunnable(final ReceiveAddressActivity_ activity, final String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
    	ReceiveAddressActivity_.accessShowSetDefaultResult(this.activity, this.message);
	}
	
}
