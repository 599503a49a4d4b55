/*
 * Captures an activity, a list and a StringBuffer name. When run, it passes all three unchanged to
 * IllDetailAndTreatmentActivity_.callSuperShowTreatment.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

class IllDetailBuildRunnable implements Runnable {
    final IllDetailAndTreatmentActivity_ activity;
    final List list;
    /**
     * The StringBuffer is held by reference, so any change made to it before run is what
     * callSuperShowTreatment receives.
     */
    final StringBuffer name;

    IllDetailBuildRunnable(IllDetailAndTreatmentActivity_ activitys, List list1,
                           StringBuffer myname) {
        activity = activitys;
        list = list1;
        name = myname;
    }

    public void run() {
        IllDetailAndTreatmentActivity_.callSuperShowTreatment(activity, list, name);
    }
}
