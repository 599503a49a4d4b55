/*
 * Carries a cart list and, when run, passes it to callSuperShowCartList on the activity, so the
 * list display can be posted later.
 */
package com.qualalor.haolan.activity.online;

import java.util.List;

class ShopListEditListRunnable implements Runnable {
    final ShopListEditActivity_ activity;
    final List list;

    ShopListEditListRunnable(ShopListEditActivity_ activity, List list1) {
        this.activity = activity;
        list = list1;
    }

    @Override
    public void run() {
        ShopListEditActivity_.callSuperShowCartList(activity, list);
    }
}
