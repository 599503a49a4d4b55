/*
 * When run, passes the list captured at construction to HealthNewsSearchActivity_.superShowInfos,
 * so a posted task can call the superclass showInfos.
 */
package com.qualalor.haolan.activity.healthnews;

import java.util.List;

class SearchResultRunnable
    implements Runnable
{

    SearchResultRunnable(HealthNewsSearchActivity_ receiver, List infos) {
        this.receiver = receiver;
        this.infos = infos;
    }

    @Override
    public void run() {
        HealthNewsSearchActivity_.superShowInfos(receiver, infos);
    }

    final HealthNewsSearchActivity_ receiver;
    final List infos;

}
