package com.qualalor.haolan.activity.advisory;

/**
 * Carries a result code to the base showSubmitResult when run.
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
          UserEvaluateActivity_.callSuperShowSubmitResult(activity, this.height);
     }
}
