/*
 * Runnable that calls the activity's base stopRefreshing for the stored activity when it is run.
 */
package com.qualalor.haolan.activity.account;

class MyAccountRefreshRunnable implements Runnable {
    final MyAccountActivity_ activity;

    MyAccountRefreshRunnable(MyAccountActivity_ myAccountActivity_) {
        this.activity = myAccountActivity_;
    }

    @Override
    public void run() {
        MyAccountActivity_.callSuperStopRefreshing(this.activity);
    }
}
