/*
 * Holds one DoctorDetailActivity_ so that run() can later invoke the superclass startChatOrPay
 * through its static callSuperStartChatOrPay bridge.
 */
package com.qualalor.haolan.activity.advisory;

/**
 * Runs the base startChatOrPay when posted.
 */
class StartChatOrPayRunnable implements Runnable {
    final DoctorDetailActivity_ activity;
    StartChatOrPayRunnable(DoctorDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoctorDetailActivity_.callSuperStartChatOrPay(activity);
    }
}
