/*
 * Switches the detail activity's web view between two radio tabs: the description tab loads the
 * activity's descHtmlUrl, the evaluation tab loads its own fixed argument, and any other id
 * changes nothing.
 */
package com.qualalor.haolan.activity.online;

import android.widget.RadioGroup;

import com.qualalor.haolan.R;

class DrugDetailCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final DrugDetailActivity activity;

  DrugDetailCheckedListener(DrugDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.description_drug:
        activity.infoWebView.loadUrl(activity.descHtmlUrl);
        break;
      case R.id.evaluation_drug:
        activity.infoWebView.loadUrl("");
        break;
    }
  }
}
