/*
 * Runnable that calls the activity's base showEmptyState for the stored activity when it is run.
 */
package com.qualalor.haolan.activity.account;

class MyCouponRefreshRunnable implements Runnable {
    final MyCouponActivity_ activity;

    MyCouponRefreshRunnable(MyCouponActivity_ myCouponActivity_) {
        this.activity = myCouponActivity_;
    }

    @Override
    public void run() {
        MyCouponActivity_.callSuperShowEmptyState(this.activity);
    }
}
