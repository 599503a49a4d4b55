package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Scrolls the body view to four bitmap widths, for example 480 for a width of 120, keeping y at 0.
 */
class SymptomScrollQuadRunnable implements Runnable {
    final SymptomCheckActivity activity;

    SymptomScrollQuadRunnable(final SymptomCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bodyScrollView.scrollTo(4 * activity.bitmapWidth, 0);
    }
}
