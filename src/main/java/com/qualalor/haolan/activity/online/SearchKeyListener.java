/*
 * Starts a drug search when Enter is pressed in the search box: it shows a loading dialog, resets
 * paging and queries with the typed text.
 */
package com.qualalor.haolan.activity.online;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;

class SearchKeyListener implements View.OnKeyListener {
    final SearchDrugListActivity activity;

    SearchKeyListener(SearchDrugListActivity activity) {
        this.activity = activity;

    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter's key-up and any other action are consumed without doing anything, so one
            // press starts only one search.
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            LoadingDialog.show(activity.context, R.string.pull_to_refresh_footer_refreshing_label, true);
            String str = activity.searchEdit.getText().toString();
            if (TextUtils.isEmpty(str)) {
                activity.tip("请输入搜索内容");
                // The dialog was already shown above, so an empty query must dismiss it here
                // before returning.
                activity.dismissLoading();
                return true;
            }
            activity.resultGridView.setVisibility(View.VISIBLE);
            activity.refreshView.restartPaging();
            activity.searchDrugs(str, "", "asc");
            return true;
        }

        return false;
    }
}
