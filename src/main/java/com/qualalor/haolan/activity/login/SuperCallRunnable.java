/*
 * Wraps a call to the activity's superclass loading-dismissal method, so it runs on whatever
 * thread the Runnable is posted to.
 */
package com.qualalor.haolan.activity.login;

class SuperCallRunnable implements Runnable {
    final LoginActivity_ activity;

    SuperCallRunnable(LoginActivity_ loginActivity_) {
        activity = loginActivity_;
    }

    @Override
    public void run() {
        LoginActivity_.callSuperDismissLoading(activity);
    }
}
