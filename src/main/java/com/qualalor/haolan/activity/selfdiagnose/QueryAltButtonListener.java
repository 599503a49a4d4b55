/*
 * Click listener that forwards each click, with the clicked view, to
 * QueryPreDescriptionActivity_.onClick, which chooses the action.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class QueryAltButtonListener implements android.view.View.OnClickListener {
    final QueryPreDescriptionActivity_ activity;

    QueryAltButtonListener(QueryPreDescriptionActivity_ activitys) {
        activity = activitys;
    }

    public void onClick(View view) {
        activity.onClick(view);
    }
}
