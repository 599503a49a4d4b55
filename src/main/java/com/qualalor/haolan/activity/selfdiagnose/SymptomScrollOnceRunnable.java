package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Scrolls the body view one bitmap width to the right of its origin, for example to 120, with y at
 * 0.
 */
class SymptomScrollOnceRunnable implements Runnable {
    final SymptomCheckActivity activity;

    SymptomScrollOnceRunnable(final SymptomCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bodyScrollView.scrollTo(activity.bitmapWidth, 0);
    }
}
