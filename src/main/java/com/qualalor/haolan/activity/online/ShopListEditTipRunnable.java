/*
 * Carries one message string and, when run, passes it to callSuperShowError on the activity, so
 * the error display can be posted.
 */
package com.qualalor.haolan.activity.online;

class ShopListEditTipRunnable implements Runnable {
    final ShopListEditActivity_ activity;
    final String value;

    ShopListEditTipRunnable(ShopListEditActivity_ activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        ShopListEditActivity_.callSuperShowError(activity, value);
    }
}
