/*
 * When run, calls the search activity's superclass hideLoading through a static helper, so the
 * call can be posted as a Runnable.
 */
package com.qualalor.haolan.activity.healthnews;

class SearchHideLoadingRunnable
    implements Runnable
{

    SearchHideLoadingRunnable(HealthNewsSearchActivity_ receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        HealthNewsSearchActivity_.superHideLoading(receiver);
    }

    final HealthNewsSearchActivity_ receiver;

}
