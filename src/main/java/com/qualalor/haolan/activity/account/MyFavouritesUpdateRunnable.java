/*
 * Runnable that passes its stored list and message to the activity's base showTabs when run, so
 * the tabs can be built from a posted task.
 */
package com.qualalor.haolan.activity.account;

import java.util.List;

class MyFavouritesUpdateRunnable implements Runnable {
    final MyFavourtiesActivity_ activity;
    final List items;
    final String message;

    MyFavouritesUpdateRunnable(MyFavourtiesActivity_ myFavourtiesActivity_, List list, String message) {
        this.activity = myFavourtiesActivity_;
        this.items = list;
        this.message = message;
    }

    @Override
    public void run() {
        MyFavourtiesActivity_.callSuperShowTabs(this.activity, this.items, this.message);
    }
}
