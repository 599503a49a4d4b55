package com.qualalor.haolan.activity.advisory;

/**
 * Carries a height value to UserEvaluateActivity_.showSubmitResult when run.
 */
class UserEvaluateRunnable implements Runnable {
     final UserEvaluateActivity_ activity;
     final int height;

     UserEvaluateRunnable(final UserEvaluateActivity_ activity, final int height) {
          this.activity = activity;
          this.height = height;
     }

     @Override
     public void run() {
          UserEvaluateActivity_.showSubmitResult(activity, this.height);
     }
}
