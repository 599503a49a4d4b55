package com.qualalor.haolan.activity.online;

import android.view.View;

/**
 * Title-bar search icon of the product detail page: opens the keyword search screen.
 */
class SearchClickListener implements View.OnClickListener {
    final DrugDetailActivity activity;

    SearchClickListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.jumpNewActivity(SearchDrugListActivity_.class);
    }
}
