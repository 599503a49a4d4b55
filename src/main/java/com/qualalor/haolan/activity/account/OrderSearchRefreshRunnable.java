/*
 * Wraps the activity's finish-refresh step in a Runnable so it can be posted as one unit of work.
 */
package com.qualalor.haolan.activity.account;

class OrderSearchRefreshRunnable implements Runnable {
    final OrderSearchActivity_ activity;

    OrderSearchRefreshRunnable(OrderSearchActivity_ orderSearchActivity_) {
        this.activity = orderSearchActivity_;
    }

    @Override
    public void run() {
        OrderSearchActivity_.callSuperFinishRefresh(this.activity);
    }
}
