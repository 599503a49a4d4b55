/*
 * Runnable that, when run, hands its ProductOrder to GoodsDetailActivity_.parentBindOrder for the
 * held activity, on whatever thread executes it.
 */
package com.qualalor.haolan.activity.account;

import app.chat.model.ProductOrder;

class GoodsDetailOrderRunnable
    implements Runnable
{

    final GoodsDetailActivity_ activity;

    GoodsDetailOrderRunnable(GoodsDetailActivity_ activity, ProductOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void run() {
    	GoodsDetailActivity_.parentBindOrder(activity,order);
    }

    final ProductOrder order;
}
