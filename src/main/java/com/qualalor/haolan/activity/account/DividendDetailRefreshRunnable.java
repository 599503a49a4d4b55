/*
 * Runnable that carries only the activity reference and, when run, calls
 * DividentDetailActivity_.parentHideRefreshing for it.
 */
package com.qualalor.haolan.activity.account;

class DividendDetailRefreshRunnable
    implements Runnable
{

    final DividentDetailActivity_ activity;

    DividendDetailRefreshRunnable(DividentDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DividentDetailActivity_.parentHideRefreshing(activity);
    }
}
