/*
 * When run, passes the list captured at construction to NewsTabsFragmentActivity_.superShowInfos
 * for the given activity, so a posted task can call the superclass showInfos.
 */
package com.qualalor.haolan.activity.healthnews;

import java.util.List;

class NewsTabsInfosRunnable
    implements Runnable
{

    NewsTabsInfosRunnable(NewsTabsFragmentActivity_ receiver, List infos) {
        this.receiver = receiver;
        this.infos = infos;
    }

    @Override
    public void run() {
        NewsTabsFragmentActivity_.superShowInfos(receiver, infos);
    }

    final NewsTabsFragmentActivity_ receiver;
    final List infos;

}
