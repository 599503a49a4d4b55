/*
 * Captures an activity and two lists. When run, it passes all three in the same order to
 * PrescriptionActivity_.callSuperShowPrescriptions.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

class PrescriptionListRunnable implements Runnable {
    final PrescriptionActivity_ activity;
    final List list;
    final List temp;

    PrescriptionListRunnable(PrescriptionActivity_ activitys, List list1,
                             List list2) {
        activity = activitys;
        list = list1;
        temp = list2;
    }

    public void run() {
        PrescriptionActivity_.callSuperShowPrescriptions(activity, list, temp);
    }
}
