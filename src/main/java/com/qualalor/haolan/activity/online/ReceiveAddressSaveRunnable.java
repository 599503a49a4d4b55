/*
 * Runnable that passes a server message to ReceiveAddressActivity_.accessShowUpdateResult; the
 * caller chooses the thread by where it posts it.
 */
package com.qualalor.haolan.activity.online;

class ReceiveAddressSaveRunnable implements Runnable {

	final ReceiveAddressActivity_ activity;
	final String message;

	ReceiveAddressSaveRunnable(final ReceiveAddressActivity_ activity, final String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
    	ReceiveAddressActivity_.accessShowUpdateResult(this.activity, this.message);
	}
	
}
