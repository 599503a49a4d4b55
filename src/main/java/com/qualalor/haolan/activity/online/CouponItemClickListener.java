/*
 * Records the tapped coupon: the adapter marks that row as selected, and the activity stores the
 * row's position, id and name.
 */
package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.AdapterView;

import app.chat.model.Coupon;

import java.util.List;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponActivity activity;
    /**
     * Must hold Coupon objects in the same order as the adapter rows, because the tapped position
     * indexes this list directly.
     */
    final List list;

    CouponItemClickListener(CouponActivity activity, List list1) {
        this.activity = activity;
        list = list1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.couponAdapter.setSelectedPosition(i);

        ((CouponActivity) activity).selectedCouponId = ((Coupon) list.get(i)).getId();

        ((CouponActivity) activity).selectedCouponName = ((Coupon) list.get(i)).getCouponName();
        activity.selectedPosition = i;
    }
}
