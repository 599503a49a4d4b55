package com.qualalor.haolan.activity.advisory;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Holds the query arguments as final values taken at construction, so later changes on the
 * activity don't affect a queued run.
 */
class ChooseDoctorSendTask extends BackgroundExecutor.Task {
  final ChooseDoctorActivity_ activity;
  final String patientId;
  final String hxUsername;
  final String serviceName;
  final String serviceType;
  final String sessionId;
  final String orderNo;

  ChooseDoctorSendTask(ChooseDoctorActivity_ activity, String id, int level, String name, String patientId, String hxUsername, String serviceName, String serviceType, String sessionId, String orderNo) {
    super(id, level, name);
    this.activity = activity;
    this.patientId = patientId;
    this.hxUsername = hxUsername;
    this.serviceName = serviceName;
    this.serviceType = serviceType;
    this.sessionId = sessionId;
    this.orderNo = orderNo;
  }

  @Override
  public void execute() {
    try {
      ChooseDoctorActivity_.callSuperQueryDoctors(activity, this.patientId, this.hxUsername, this.serviceName, this.serviceType, this.sessionId, this.orderNo);
    } catch (Throwable e) {
      // Every throwable, errors included, is reported as an uncaught exception on the current
      // thread instead of escaping a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
