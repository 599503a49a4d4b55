/*
 * Carries one doctor query onto a BackgroundExecutor thread: the constructor stores the six query
 * strings, and execute passes them unchanged and in order to the activity's static query helper.
 */
package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor;

class ChooseDoctorQueryTask extends BackgroundExecutor.Task {
  final ChooseDoctorActivity_ activity;
  final String pageNo;
  final String skilledExpert;
  final String departments;
  final String sortParams;
  final String areaCode;
  final String type;

  /**
   * The id, level and name go to the base task; the remaining strings are kept exactly as given,
   * null included.
   */
  ChooseDoctorQueryTask(ChooseDoctorActivity_ activity, String id, int level, String name, String pageNo, String skilledExpert, String departments, String sortParams, String areaCode, String type) {
    super(id, level, name);
    this.activity = activity;
    this.pageNo = pageNo;
    this.skilledExpert = skilledExpert;
    this.departments = departments;
    this.sortParams = sortParams;
    this.areaCode = areaCode;
    this.type = type;
  }

  @Override
  public void execute() {
    try {
      ChooseDoctorActivity_.callSuperQueryDoctors(activity, this.pageNo, this.skilledExpert, this.departments, this.sortParams, this.areaCode, this.type);
    } catch (Throwable e) {
      // Errors go to the default uncaught-exception handler instead of leaving execute.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
