package com.qualalor.haolan.activity.advisory;

/**
 * Runs the base showTip with the given code when posted.
 */
class ShowTipRunnable implements Runnable {
    final DoctorDetailActivity_ activity;
    final int tipCode;

    ShowTipRunnable(DoctorDetailActivity_ activity, int tipCode) {
        this.activity = activity;
        this.tipCode = tipCode;
    }

    @Override
    public void run() {
        DoctorDetailActivity_.callSuperShowTip(activity, tipCode);
    }
}
