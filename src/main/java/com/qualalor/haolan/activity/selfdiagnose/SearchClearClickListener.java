/*
 * Click handler that takes the search screen out of its results state. It works in step with
 * SearchShowResultsClickListener, which hides the title bar and shows the illness layout.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

/**
 * 检索关闭文本清空监听
 */
class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    public void onClick(View view) {
        // The hidden title bar marks the results state, and when the bar is already visible the
        // click changes nothing.
        if (activity.titleBar.getVisibility() == View.GONE) {
            activity.titleBar.setVisibility(View.VISIBLE);
            activity.illLayout.setVisibility(View.GONE);
            activity.searchEdit.setText("");
        }
    }
}
