package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Scrolls the body view to eight bitmap widths, for example 8 × 120 = 960, keeping the vertical
 * offset at 0.
 */
class SymptomScrollEightRunnable implements Runnable {
    final SymptomCheckActivity activity;

    SymptomScrollEightRunnable(final SymptomCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bodyScrollView.scrollTo(8 * activity.bitmapWidth, 0);
    }
}
