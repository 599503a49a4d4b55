/*
 * Runnable that passes its stored title and message to the activity's base showUpdateResult when
 * run, so the result can be shown from a posted task.
 */
package com.qualalor.haolan.activity.account;

class MyAccountShowMessageRunnable implements Runnable {
    final MyAccountActivity_ activity;
    final String title;
    final String message;

    MyAccountShowMessageRunnable(MyAccountActivity_ myAccountActivity_, String title, String message) {
        this.activity = myAccountActivity_;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        MyAccountActivity_.callSuperShowUpdateResult(this.activity, this.title, this.message);
    }
}
