/*
 * Wraps the activity's account view update in a Runnable so it can be posted as one unit of work.
 */
package com.qualalor.haolan.activity.account;

class AccountRefreshRunnable implements Runnable {
    final AccountActivity_ activity;

    AccountRefreshRunnable(AccountActivity_ accountActivity_) {
        this.activity = accountActivity_;
    }

    @Override
    public void run() {
        AccountActivity_.callSuperUpdateAccountView(this.activity);
    }
}
