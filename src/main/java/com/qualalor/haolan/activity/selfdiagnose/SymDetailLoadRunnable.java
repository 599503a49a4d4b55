/*
 * Packs one callSuperDismissProgress call as a Runnable, so the code that schedules it decides
 * which thread it runs on.
 */
package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Runnable that only calls SearchSymDetailActivity_.callSuperDismissProgress.
 */
class SymDetailLoadRunnable implements Runnable {
	final SearchSymDetailActivity_ activity;

	SymDetailLoadRunnable(SearchSymDetailActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SearchSymDetailActivity_.callSuperDismissProgress(this.activity);
	}
}
