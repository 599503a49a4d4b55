/*
 * Forwards each click on its view to the activity's onItemClick, so the activity decides what to
 * do from the view.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class AccountCouponClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    AccountCouponClickListener(AccountActivity_ accountActivity_) {
        this.activity = accountActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onItemClick(v);
    }
}
