package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Runnable that only calls HealtnIndexActivity_.access$2500 on the held activity.
 */
class HealthIndexRefreshRunnable implements Runnable {
   final HealtnIndexActivity_ activity;

   HealthIndexRefreshRunnable(HealtnIndexActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      HealtnIndexActivity_.access$2500(this.activity);
   }
}
