package com.qualalor.haolan.common;

import android.view.View;

final class EnableViewTask implements Runnable {
	
	EnableViewTask(View view) {
		this.view = view;
	}

	final View view;
	
	@Override
	public void run() {
		// The run() method will be called later, 
		// enable the button now.
		view.setEnabled(true);
	}
}
