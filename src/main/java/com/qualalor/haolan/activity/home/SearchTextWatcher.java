/*
 * Connects CityActivity's search box to its city filter.
 */
package com.qualalor.haolan.activity.home;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 城市搜索框监听：每次输入变化后按输入内容过滤城市列表
 */
class SearchTextWatcher implements TextWatcher {
    final CityActivity activity;

    SearchTextWatcher(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs in onTextChanged with the whole current text. Deleting down to nothing
        // therefore passes an empty string to filterCities.
        activity.filterCities(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
