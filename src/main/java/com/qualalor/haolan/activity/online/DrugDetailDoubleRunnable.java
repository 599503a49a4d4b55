/*
 * Holds an activity, a double and a boolean; run passes them, in that order, to
 * DrugDetailActivity_.callSuperUpdateStockText on the running thread.
 */
package com.qualalor.haolan.activity.online;

class DrugDetailDoubleRunnable implements Runnable {
    final DrugDetailActivity_ activity;

    final double value;

    final boolean flag;

    DrugDetailDoubleRunnable(DrugDetailActivity_ activity, double value, boolean flag) {
        this.activity = activity;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void run() {
        DrugDetailActivity_.callSuperUpdateStockText(this.activity, this.value, this.flag);
    }
}
