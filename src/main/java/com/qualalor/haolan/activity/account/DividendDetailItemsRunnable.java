/*
 * Holds a list of dividend items and the activity, and on run hands the list to
 * DividentDetailActivity_.parentShowDividents on whichever thread runs it.
 */
package com.qualalor.haolan.activity.account;

import java.util.List;

class DividendDetailItemsRunnable
    implements Runnable
{

    final DividentDetailActivity_ activity;

    DividendDetailItemsRunnable(DividentDetailActivity_ activity, List list) {
        this.activity = activity;
        items = list;
    }

    @Override
    public void run() {
    	DividentDetailActivity_.parentShowDividents(activity, items);
    }

    final List items;
}
