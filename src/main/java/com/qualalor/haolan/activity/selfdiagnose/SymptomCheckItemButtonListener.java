/*
 * Passes every click on its views to onViewClick of the symptom item activity, together with the
 * view that was clicked.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class SymptomCheckItemButtonListener implements View.OnClickListener {

    final SymptomCheckItemActivity_ activity;

    SymptomCheckItemButtonListener(final SymptomCheckItemActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.onViewClick(v);
    }

}
