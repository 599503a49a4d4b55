/*
 * Opens the health news search screen when the bound view is clicked, by calling jumpNewActivity
 * with HealthNewsSearchActivity_ as the target.
 */
package com.qualalor.haolan.activity.healthnews;

import android.view.View;

class NewsTabsSearchClickListener
    implements View.OnClickListener
{

    NewsTabsSearchClickListener(NewsTabsFragmentActivity receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        receiver.jumpNewActivity(HealthNewsSearchActivity_.class);
    }

    final NewsTabsFragmentActivity receiver;

}
