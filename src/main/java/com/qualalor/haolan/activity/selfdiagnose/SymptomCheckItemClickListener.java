/*
 * Hands a click to the item activity's onViewClick. That method works out from the argument which
 * view was clicked.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class SymptomCheckItemClickListener implements View.OnClickListener {

    final SymptomCheckItemActivity_ activity;

    SymptomCheckItemClickListener(final SymptomCheckItemActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onViewClick(v);
    }

}
