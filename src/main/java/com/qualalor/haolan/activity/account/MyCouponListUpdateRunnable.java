/*
 * Runnable that hands its stored coupon list to the activity's base showCoupons when run, on
 * whatever thread runs it.
 */
package com.qualalor.haolan.activity.account;

import java.util.List;

class MyCouponListUpdateRunnable implements Runnable {
    final MyCouponActivity_ activity;
    final List coupons;

    MyCouponListUpdateRunnable(MyCouponActivity_ myCouponActivity_, List list) {
        this.activity = myCouponActivity_;
        this.coupons = list;
    }

    @Override
    public void run() {
        MyCouponActivity_.callSuperShowCoupons(this.activity, this.coupons);
    }
}
