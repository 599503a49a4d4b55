/*
 * Holds the activity and a list of orders, and when run passes that same list to the activity's
 * results display method.
 */
package com.qualalor.haolan.activity.account;

import java.util.List;

class OrderSearchResultsRunnable implements Runnable {
    final OrderSearchActivity_ activity;
    final List orders;

    OrderSearchResultsRunnable(OrderSearchActivity_ orderSearchActivity_, List list) {
        this.activity = orderSearchActivity_;
        this.orders = list;
    }

    @Override
    public void run() {
        OrderSearchActivity_.callSuperShowResults(this.activity, this.orders);
    }
}
