/*
 * Sends the coupon chosen in CouponActivity back to the screen that opened it. On click it shows a
 * short toast saying coupons and promotions can't be combined, puts the selected position, id and
 * name into a result intent, and finishes.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class CouponResultClickListener implements View.OnClickListener {

    final CouponActivity activity;

    CouponResultClickListener(final CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(this.activity, "优惠券和促销不能同时使用", Toast.LENGTH_SHORT).show();
        Intent returnIntent = new Intent();
        // The keys cPosition, couponId and couponName must match the ones the receiving activity
        // reads.
        returnIntent.putExtra("cPosition", this.activity.selectedPosition);
        returnIntent.putExtra("couponId", activity.selectedCouponId);
        returnIntent.putExtra("couponName", activity.selectedCouponName);
        // RESULT_COUPON is custom, so the caller must check for it, not RESULT_OK.
        this.activity.setResult(OrderDetailActivity.RESULT_COUPON, returnIntent);
        this.activity.finish();
    }
}
