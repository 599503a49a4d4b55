package com.qualalor.haolan.activity.healthmanagement;

/**
 * Posted by HealthFamilyActivity_.onDeleteResult: runs the superclass onDeleteResult on the UI
 * thread through its bridge.
 */
class ShowResultRunnable implements Runnable {

    final HealthFamilyActivity_ activity;

    final String result;

    final int index;

    ShowResultRunnable(HealthFamilyActivity_ activity, String result, int index) {
        this.activity = activity;
        this.result = result;
        this.index = index;
    }

    @Override
    public void run() {
        HealthFamilyActivity_.callSuperOnDeleteResult(activity, result, index);
    }

}
