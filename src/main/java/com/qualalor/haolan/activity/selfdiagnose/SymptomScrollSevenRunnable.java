package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Scrolls the body view to seven bitmap widths, for example 840 for a width of 120, keeping y at
 * 0.
 */
class SymptomScrollSevenRunnable implements Runnable {
    final SymptomCheckActivity activity;

    SymptomScrollSevenRunnable(final SymptomCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bodyScrollView.scrollTo(7 * activity.bitmapWidth, 0);
    }
}
