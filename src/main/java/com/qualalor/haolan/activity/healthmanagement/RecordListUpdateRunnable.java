package com.qualalor.haolan.activity.healthmanagement;

import java.util.List;

class RecordListUpdateRunnable implements Runnable {

    final ElectronicMedicalRecordActivity_ activity;
    final int pageNo;
    final int totalCount;
    final List list;

    /**
     * pageNo, totalCount and list are held as given and passed
     * unchanged to the superclass updateRecordList.
     */
    RecordListUpdateRunnable(ElectronicMedicalRecordActivity_ activity,int pageNo, int totalCount, List list) { this.activity=activity; this.pageNo=pageNo; this.totalCount=totalCount; this.list=list; }

    @Override
    public void run() {
        ElectronicMedicalRecordActivity_.callSuperUpdateRecordList(activity, pageNo, totalCount, list);
    }
}
