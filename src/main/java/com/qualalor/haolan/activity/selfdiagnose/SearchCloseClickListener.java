/*
 * Click handler that finishes the stored SearchActivity on any click, ignoring the clicked view.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

/**
 * 点击关闭按钮关闭activity
 */
class SearchCloseClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchCloseClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
