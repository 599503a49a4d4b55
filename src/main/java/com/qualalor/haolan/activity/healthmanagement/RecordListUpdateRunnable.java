package com.qualalor.haolan.activity.healthmanagement;

import java.util.List;

class RecordListUpdateRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;
    final int start;
    final int end;
    final List list;

    /**
     * start (the page number), end (the total count) and list are held as given and passed
     * unchanged to the superclass updateRecordList.
     */
    RecordListUpdateRunnable(ElectronicMedicalRecordActivity_ activity,int start, int end, List list) { this.activity=activity; this.start=start; this.end=end; this.list=list; }

    @Override
    public void run() {
        ElectronicMedicalRecordActivity_.callSuperUpdateRecordList(activity, start, end, list);
    }
}
