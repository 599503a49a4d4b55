/*
 * Forwards each click on the view it is attached to straight to the activity's onItemClick,
 * passing the clicked view unchanged.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class AccountAddressClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    AccountAddressClickListener(AccountActivity_ accountActivity_) {
        this.activity = accountActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onItemClick(v);
    }
}
