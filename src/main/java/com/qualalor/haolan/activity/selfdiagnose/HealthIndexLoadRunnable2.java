package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Runs the superclass showHtml with a string captured at construction.
 */
class HealthIndexLoadRunnable2 implements Runnable {
    final HealtnIndexDetailActivity_ activity;

    final String text;

    HealthIndexLoadRunnable2(final HealtnIndexDetailActivity_ activity, final String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        HealtnIndexDetailActivity_.callSuperShowHtml(activity, text);
    }
}
