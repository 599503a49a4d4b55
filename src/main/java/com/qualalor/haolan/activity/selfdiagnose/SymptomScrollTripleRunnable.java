package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Scrolls the body view to three bitmap widths, for example 360 for a width of 120, keeping y at
 * 0.
 */
class SymptomScrollTripleRunnable implements Runnable {
    final SymptomCheckActivity activity;

    SymptomScrollTripleRunnable(final SymptomCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bodyScrollView.scrollTo(3 * activity.bitmapWidth, 0);
    }
}
