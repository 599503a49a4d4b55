/*
 * Runnable that carries only the activity reference and, when run, calls
 * DividentDetailActivity_.parentHideFooter for it.
 */
package com.qualalor.haolan.activity.account;

class DividendDetailReloadRunnable
    implements Runnable
{

    final DividentDetailActivity_ activity;

    DividendDetailReloadRunnable(DividentDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DividentDetailActivity_.parentHideFooter(activity);
    }
}
