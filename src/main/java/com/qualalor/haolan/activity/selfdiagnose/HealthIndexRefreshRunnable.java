package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Runnable that only calls HealtnIndexActivity_.callSuperDismissLoading on the held activity.
 */
class HealthIndexRefreshRunnable implements Runnable {
   final HealtnIndexActivity_ activity;

   HealthIndexRefreshRunnable(HealtnIndexActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      HealtnIndexActivity_.callSuperDismissLoading(this.activity);
   }
}
