/*
 * Click handler that puts SearchActivity into its results state. SearchClearClickListener reverses
 * both steps.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

/**
 * 点击后隐藏标题栏并显示疾病布局
 */
class SearchShowResultsClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchShowResultsClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    public void onClick(View view) {
        // Hiding the title bar is what SearchClearClickListener's GONE check uses to tell that
        // results are showing.
        activity.titleBar.setVisibility(View.GONE);
        activity.illLayout.setVisibility(View.VISIBLE);
    }
}
