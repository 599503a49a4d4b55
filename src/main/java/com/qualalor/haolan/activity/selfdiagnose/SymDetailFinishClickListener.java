/*
 * Click handler that closes the symptom detail screen and opens HomeActivity_; startActivity still
 * works after finish because finish only marks the activity to close.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;

import com.qualalor.haolan.activity.home.HomeActivity_;

class SymDetailFinishClickListener implements View.OnClickListener {
   final SearchSymDetailActivity activity;

   SymDetailFinishClickListener(SearchSymDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
      this.activity.startActivity(new Intent(this.activity, HomeActivity_.class));
   }
}
