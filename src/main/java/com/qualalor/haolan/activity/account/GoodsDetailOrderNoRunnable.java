/*
 * Runnable that, when run, passes its message string to
 * GoodsDetailActivity_.parentShowUpdateResult for the held activity.
 */
package com.qualalor.haolan.activity.account;

class GoodsDetailOrderNoRunnable
    implements Runnable
{

    final GoodsDetailActivity_ activity;

    GoodsDetailOrderNoRunnable(GoodsDetailActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
    	GoodsDetailActivity_.parentShowUpdateResult(activity, message);
    }

    final String message;
}
