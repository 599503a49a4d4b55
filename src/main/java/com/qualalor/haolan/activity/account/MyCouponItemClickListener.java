/*
 * Records the tapped coupon as the activity's current choice: it highlights the row through the
 * adapter and stores the coupon's type id, its name and its position.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;
import android.widget.AdapterView;

import app.chat.model.Coupon;

import java.util.List;

class MyCouponItemClickListener implements AdapterView.OnItemClickListener {
    final List coupons;
    final MyCouponActivity activity;

    MyCouponItemClickListener(MyCouponActivity myCouponActivity, List list) {
        this.activity = myCouponActivity;
        this.coupons = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.couponAdapter.setSelectedPosition(i);
        // Position i indexes the list captured when this listener was built, so that list must
        // match the rows the adapter shows.
        this.activity.couponTypeId = ((Coupon) this.coupons.get(i)).getCouponTypeId();
        this.activity.couponName = ((Coupon) this.coupons.get(i)).getCouponName();
        this.activity.selectedPosition = i;
    }
}
