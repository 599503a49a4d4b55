package com.qualalor.haolan.activity.advisory;

class ChooseDoctorRefreshTask extends ei.a_2.a_3 {
  final ChooseDoctorActivity_ activity;

  ChooseDoctorRefreshTask(ChooseDoctorActivity_ activity, String id, int level, String name) {
    super(id, level, name);
    this.activity = activity;
  }

  @Override
  public void a() {
    try {
      activity.loadDepartments();
    } catch (Throwable e) {
      // Any failure while loading departments goes to the default uncaught handler instead of
      // propagating out of a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
