/*
 * Runs the activity's department loading on a BackgroundExecutor thread by having execute call the
 * activity's static helper.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor;

class ChooseDoctorDepartmentsTask extends BackgroundExecutor.Task {
  final ChooseDoctorActivity_ activity;

  ChooseDoctorDepartmentsTask(ChooseDoctorActivity_ activity, String id, int level, String name) {
    super(id, level, name);
    this.activity = activity;
  }

  @Override
  public void execute() {
    try {
      ChooseDoctorActivity_.callSuperLoadDepartments(activity);
    } catch (Throwable e) {
      // Any Throwable goes to the default uncaught-exception handler rather than out of execute.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
