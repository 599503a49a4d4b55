/*
 * Runnable that hands its stored list to the activity's base showConsultOrders when run, on
 * whatever thread runs it.
 */
package com.qualalor.haolan.activity.account;

import java.util.List;

class MyAccountListRenderRunnable implements Runnable {
    final MyAccountActivity_ activity;
    final List items;

    MyAccountListRenderRunnable(MyAccountActivity_ myAccountActivity_, List list) {
        this.activity = myAccountActivity_;
        this.items = list;
    }

    @Override
    public void run() {
        MyAccountActivity_.callSuperShowConsultOrders(this.activity, this.items);
    }
}
