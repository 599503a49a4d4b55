/*
 * Forwards each click on the view it is attached to to the held activity's onCommitClick, passing
 * the clicked view along.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;

class ChooseDepartmentClick implements View.OnClickListener {
     final ChooseDepartmentActivity_ activity;

     ChooseDepartmentClick(final ChooseDepartmentActivity_ activity) {
          this.activity = activity;
     }

     @Override
     public void onClick(final View v) {
          activity.onCommitClick(v);
     }
}
