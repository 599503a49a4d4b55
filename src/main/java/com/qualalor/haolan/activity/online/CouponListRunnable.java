/*
 * Runnable that holds a coupon list and, when run, passes it with the activity to
 * CouponActivity_.callSuperShowCouponList, so the display call can happen on whatever executes it.
 */
package com.qualalor.haolan.activity.online;

import java.util.List;

class CouponListRunnable implements Runnable {

	private final CouponActivity_ activity;

	private final List coupons;

	CouponListRunnable(final CouponActivity_ tatsActivity, final List logList) {
		this.activity = tatsActivity;
		this.coupons = logList;
	}

	@Override
	public void run() {
		CouponActivity_.callSuperShowCouponList(activity, coupons);
	}
}
