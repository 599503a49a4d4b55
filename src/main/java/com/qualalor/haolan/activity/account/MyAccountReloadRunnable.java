/*
 * Runnable that calls the activity's base showNoMoreData for the stored activity when it is run.
 */
package com.qualalor.haolan.activity.account;

class MyAccountReloadRunnable implements Runnable {
    final MyAccountActivity_ activity;

    MyAccountReloadRunnable(MyAccountActivity_ myAccountActivity_) {
        this.activity = myAccountActivity_;
    }

    @Override
    public void run() {
        MyAccountActivity_.callSuperShowNoMoreData(this.activity);
    }
}
