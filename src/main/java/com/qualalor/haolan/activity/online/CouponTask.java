/*
 * Background task for the AndroidAnnotations BackgroundExecutor that loads the coupon list for one
 * coupon id through CouponActivity_.callSuperLoadCouponList.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class CouponTask extends BackgroundExecutor.Task {
    
	private final String couponId;

	private final CouponActivity_ activity;
	
	CouponTask(final CouponActivity_ tatsActivity, final String id, final int msg, final String cap,
			final String couponId) {
    	
		// id, msg and cap go unchanged to the BackgroundExecutor.Task constructor, which uses them
		// to identify and schedule the task.
		super(id, msg, cap);
		this.activity = tatsActivity;
		this.couponId = couponId;
    }

    @Override
    public void execute() {
		try {
			CouponActivity_.callSuperLoadCouponList(activity, couponId);
		} catch (final Throwable e) {
			// Any throwable, errors included, goes to the default uncaught exception handler
			// instead of propagating out of execute.
			final Thread.UncaughtExceptionHandler handler =
				Thread.getDefaultUncaughtExceptionHandler();
			handler.uncaughtException(Thread.currentThread(), e);
		}
    }
}
