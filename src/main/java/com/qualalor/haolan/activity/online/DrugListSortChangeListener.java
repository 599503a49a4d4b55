package com.qualalor.haolan.activity.online;

import android.widget.RadioGroup;

import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;

/**
 * Maps the checked sort button to sortType. Checked ids not listed in the switch are ignored.
 */
class DrugListSortChangeListener implements RadioGroup.OnCheckedChangeListener {
    final DrugListActivity activity;

    DrugListSortChangeListener(DrugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.price_tv:
                // Price only sets sortType SORT_BY_PRICE and tags its button. No request is sent from here.
                this.activity.sortType = DrugListActivity.SORT_BY_PRICE;
                this.activity.priceButton.setTag(Boolean.valueOf(true));
                break;
            case R.id.combine_tv:
                // Combine clears sortType and is the only case that reloads at once. The dialog is
                // shown before the request starts.
                activity.sortType = DrugListActivity.SORT_NONE;
                activity.pullRefreshView.restartPaging();
                LoadingDialog.show(this.activity.context, R.string.pull_to_refresh_footer_refreshing_label, true);
                this.activity.requestDrugList(this.activity.listId, DrugListActivity.SORT_NONE, DrugListActivity.SORT_ASC);
                break;
            case R.id.sell_tv:
                // Sell only sets sortType SORT_BY_SELL and tags its button. No request is sent from here.
                this.activity.sortType = DrugListActivity.SORT_BY_SELL;
                this.activity.sellButton.setTag(Boolean.valueOf(true));
                break;
        }
    }
}
