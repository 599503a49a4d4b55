package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Scrolls the body view sideways to two bitmap widths, for example 240 for a width of 120, with y
 * fixed at 0.
 */
class SymptomScrollDoubleRunnable implements Runnable {
    final SymptomCheckActivity activity;

    SymptomScrollDoubleRunnable(final SymptomCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bodyScrollView.scrollTo(2 * activity.bitmapWidth, 0);
    }
}
