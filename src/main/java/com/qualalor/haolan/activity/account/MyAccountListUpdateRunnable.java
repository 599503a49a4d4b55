/*
 * Runnable that hands its stored list to the activity's base showShopOrders when run, on whatever
 * thread runs it.
 */
package com.qualalor.haolan.activity.account;

import java.util.List;

class MyAccountListUpdateRunnable implements Runnable {
    final MyAccountActivity_ activity;
    final List items;

    MyAccountListUpdateRunnable(MyAccountActivity_ myAccountActivity_, List list) {
        this.activity = myAccountActivity_;
        this.items = list;
    }

    @Override
    public void run() {
        MyAccountActivity_.callSuperShowShopOrders(this.activity, this.items);
    }
}
