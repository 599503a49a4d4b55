package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Scrolls the body view to six bitmap widths, for example 720 for a width of 120, keeping y at 0.
 */
class SymptomScrollSixRunnable implements Runnable {
    final SymptomCheckActivity activity;

    SymptomScrollSixRunnable(final SymptomCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bodyScrollView.scrollTo(6 * activity.bitmapWidth, 0);
    }
}
