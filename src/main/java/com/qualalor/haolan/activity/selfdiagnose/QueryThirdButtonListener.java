/*
 * Click listener that hands every click and its view to QueryPreDescriptionActivity_.onClick.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class QueryThirdButtonListener implements android.view.View.OnClickListener {
    final QueryPreDescriptionActivity_ activity;

    QueryThirdButtonListener(QueryPreDescriptionActivity_ activitys) {
        activity = activitys;
    }

    public void onClick(View view) {
        activity.onClick(view);
    }
}
