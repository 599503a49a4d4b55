/*
 * Passes the text of HealthNewsSearchActivity's search box to handleSearchInput. Only
 * afterTextChanged acts, so each edit is handled once, after the Editable already holds the new
 * text.
 */
package com.qualalor.haolan.activity.healthnews;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher
    implements TextWatcher
{

    SearchTextWatcher(HealthNewsSearchActivity receiver) {
        this.receiver = receiver;
    }

    /**
     * Left empty because the search runs from afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Left empty for the same reason.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit searches with the whole input; an emptied input clears the results.
        receiver.handleSearchInput(s.toString());
    }

    final HealthNewsSearchActivity receiver;

}
