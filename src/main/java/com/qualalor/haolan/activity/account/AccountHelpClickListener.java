/*
 * Forwards each click on its view to the activity's onItemClick, handing over the clicked view as
 * is.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class AccountHelpClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    AccountHelpClickListener(AccountActivity_ accountActivity_) {
        this.activity = accountActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onItemClick(v);
    }
}
