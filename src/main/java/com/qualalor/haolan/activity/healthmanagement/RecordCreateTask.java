package com.qualalor.haolan.activity.healthmanagement;

import java.util.ArrayList;
import org.androidannotations.api.BackgroundExecutor;

/**
 * Carries every field for insertRecord (patientId is not sent: insertRecord uses the activity's
 * userId); the pictures list is stored as given, so later changes by the caller are seen when
 * execute() runs.
 */
class RecordCreateTask extends BackgroundExecutor.Task {

    final ElectronicMedicalRecordDetailActivity_ activity;
    final String patientId;
    final String name;
    final String age;
    final String sex;
    final String visitTime;
    final String illness;
    final String message;
    final ArrayList pictures;
    final String department;

    /**
     * department comes before visitTime here, although the fields are declared
     * in another order; keep both orders matching.
     */
    RecordCreateTask(ElectronicMedicalRecordDetailActivity_ activity,String targetId, int delay, String serial, String patientId, String name, String age, String sex, String department , String visitTime, String illness, String message, ArrayList pictures) {
        super(targetId, delay, serial);
        this.activity=activity;
        this.patientId = patientId;
        this.name = name;
        this.age = age;
        this.sex = sex;
        this.department = department;
        this.visitTime = visitTime;
        this.illness = illness;
        this.message = message;
        this.pictures = pictures;
    }

    @Override
    public void execute() {
        try {
            activity.insertRecord(this.name,this.sex,this.age,this.department,this.illness,this.message,this.visitTime,this.pictures);
        }
        catch (Throwable e) {
            // Any Throwable is passed to the default uncaught-exception handler instead of
            // propagating.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
