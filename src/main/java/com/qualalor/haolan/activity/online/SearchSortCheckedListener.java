/*
 * Stores the chosen sort mode on the activity when a sort radio button is checked; only the
 * combined option also starts a new search.
 */
package com.qualalor.haolan.activity.online;

import android.widget.RadioGroup;

import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;

class SearchSortCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SearchDrugListActivity activity;

    SearchSortCheckedListener(SearchDrugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.combine_tv:
                activity.sortMode = SearchDrugListActivity.SORT_NONE;
                // Paging is reset before the search is issued, and the query uses the current text
                // with SORT_NONE and SORT_ASC.
                activity.refreshView.restartPaging();
                String str = activity.searchEdit.getText().toString();
                LoadingDialog.show(activity.context, R.string.pull_to_refresh_footer_refreshing_label, true);
                activity.searchDrugs(str, SearchDrugListActivity.SORT_NONE, SearchDrugListActivity.SORT_ASC);
                break;
            case R.id.price_tv:
                // The price and sales choices only set the mode and mark the button's tag true; no
                // search is issued from here.
                activity.sortMode = SearchDrugListActivity.SORT_BY_PRICE;
                activity.priceButton.setTag(true);
                break;
            case R.id.sell_tv:
                activity.sortMode = SearchDrugListActivity.SORT_BY_SELL;
                activity.sellButton.setTag(true);
                break;
        }

    }
}
