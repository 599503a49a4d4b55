/*
 * Wraps a call to the base showDoctor with a captured Doctor, so the call can be handed to a
 * Handler or executor and performed later.
 */
package com.qualalor.haolan.activity.advisory;

import app.chat.model.Doctor;

class ShowDoctorRunnable implements Runnable {
    final DoctorDetailActivity_ activity;
    final Doctor doctor;

    ShowDoctorRunnable(DoctorDetailActivity_ activity, Doctor doctor) {
        this.activity = activity;
        this.doctor = doctor;
    }

    @Override
    public void run() {
        DoctorDetailActivity_.callSuperShowDoctor(activity, doctor);
    }
}
