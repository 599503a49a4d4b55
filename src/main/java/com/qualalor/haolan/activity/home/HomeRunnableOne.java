package com.qualalor.haolan.activity.home;

/**
 * When posted, this runs the superclass showCallDialog body through the static bridge.
 */
class HomeRunnableOne implements Runnable {
  final HomeActivity_ activity;

  HomeRunnableOne(HomeActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    HomeActivity_.callSuperGetMyOrder(activity);
  }
}
