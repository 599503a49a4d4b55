/*
 * Runnable that passes its stored message to the activity's base showDeleteResult when run, on
 * whatever thread runs it.
 */
package com.qualalor.haolan.activity.account;

class MyAccountToastRunnable implements Runnable {
    final MyAccountActivity_ activity;
    final String message;

    MyAccountToastRunnable(MyAccountActivity_ myAccountActivity_, String message) {
        this.activity = myAccountActivity_;
        this.message = message;
    }

    @Override
    public void run() {
        MyAccountActivity_.callSuperShowDeleteResult(this.activity, this.message);
    }
}
