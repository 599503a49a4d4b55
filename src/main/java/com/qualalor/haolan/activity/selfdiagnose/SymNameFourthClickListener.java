/*
 * Click handler that passes the clicked view to the activity's onViewClick, as the other numbered
 * SymName listeners do.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.view.View;

class SymNameFourthClickListener implements View.OnClickListener {
   final SymNameItemActivity_ activity;

   SymNameFourthClickListener(SymNameItemActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onViewClick(view);
   }
}
