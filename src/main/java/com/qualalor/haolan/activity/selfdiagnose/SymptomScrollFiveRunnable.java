package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Scrolls the body view to five bitmap widths, for example 600 for a width of 120, with y kept at
 * 0.
 */
class SymptomScrollFiveRunnable implements Runnable {
    final SymptomCheckActivity activity;

    SymptomScrollFiveRunnable(final SymptomCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bodyScrollView.scrollTo(5 * activity.bitmapWidth, 0);
    }
}
