/*
 * Carries a stock amount and, when run, passes it to callSuperShowStock on the activity, so
 * showing stock can be posted later.
 */
package com.qualalor.haolan.activity.online;

class ShopListEditAmountRunnable implements Runnable {
    final ShopListEditActivity_ activity;
    final double amount;

    ShopListEditAmountRunnable(ShopListEditActivity_ activity, double amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void run() {
        ShopListEditActivity_.callSuperShowStock(activity, amount);
    }
}
