/*
 * Forwards clicks to the item activity's onViewClick, passing along the view that was clicked.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class SymptomCheckItemViewListener implements View.OnClickListener {

    final SymptomCheckItemActivity_ activity;

    SymptomCheckItemViewListener(final SymptomCheckItemActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onViewClick(v);
    }

}
