/*
 * Forwards each click on a view to the activity's onItemClick, passing the clicked view through
 * unchanged.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class AccountClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    AccountClickListener(AccountActivity_ accountActivity_) {
        this.activity = accountActivity_;
    }

    @Override
    public void onClick(View view) {
        this.activity.onItemClick(view);
    }
}
