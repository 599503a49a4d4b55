/*
 * Forwards each click on its view to the activity's onItemClick, handing over the clicked view.
 */
package com.qualalor.haolan.activity.account;

import android.view.View;

class AccountMenuClickListener implements View.OnClickListener {
    final AccountActivity_ activity;

    AccountMenuClickListener(AccountActivity_ accountActivity_) {
        this.activity = accountActivity_;
    }

    @Override
    public void onClick(View v) {
        this.activity.onItemClick(v);
    }
}
