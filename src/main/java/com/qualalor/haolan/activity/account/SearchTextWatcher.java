package com.qualalor.haolan.activity.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the information titles again each time the typed title changes; an empty title only
 * clears the results.
 */
class SearchTextWatcher implements TextWatcher {
    final OrderSearchActivity activity;

    SearchTextWatcher(OrderSearchActivity orderSearchActivity) {
        this.activity = orderSearchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.runSearch(s.toString());
    }
}
