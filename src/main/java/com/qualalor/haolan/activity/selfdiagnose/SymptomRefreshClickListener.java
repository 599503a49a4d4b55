package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;

/**
 * Refreshes the symptom list on a tap: it hides the more image, shows a loading dialog with the
 * refreshing label and starts loadMoreSymptoms.
 */
class SymptomRefreshClickListener implements View.OnClickListener {

    final SymptomCheckItemActivity activity;

    SymptomRefreshClickListener(final SymptomCheckItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.moreImage.setVisibility(View.GONE);
        LoadingDialog.show(activity.context, R.string.pull_to_refresh_footer_refreshing_label, true);
        // symKey, keyNo and sex are read at click time, so the request uses the activity's current
        // values.
        activity.loadMoreSymptoms(activity.symKey, activity.keyNo, activity.sex);


    }

}
