/*
 * Holds an activity and a String; run passes the String to
 * DrugDetailActivity_.callSuperShowShareResult for that activity.
 */
package com.qualalor.haolan.activity.online;

class DrugDetailStringRunnable implements Runnable {
    final DrugDetailActivity_ activity;

    final String text;

    DrugDetailStringRunnable(DrugDetailActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        DrugDetailActivity_.callSuperShowShareResult(this.activity, this.text);
    }
}
