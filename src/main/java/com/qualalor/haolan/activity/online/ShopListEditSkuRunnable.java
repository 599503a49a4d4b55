/*
 * Holds an array of strings and, when run, hands it to callSuperResetDeletes on the activity as a
 * posted step.
 */
package com.qualalor.haolan.activity.online;

class ShopListEditSkuRunnable implements Runnable {
    final ShopListEditActivity_ activity;
    final String[] values;

    ShopListEditSkuRunnable(ShopListEditActivity_ activity, String[] strings) {
        this.activity = activity;
        values = strings;
    }

    @Override
    public void run() {
        ShopListEditActivity_.callSuperResetDeletes(activity, values);
    }
}
