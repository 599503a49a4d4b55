package com.qualalor.haolan.activity.selfdiagnose;

/**
 * Background task that runs loadTreatment with two captured strings.
 */
class TreatmentRequestTask extends ei.a_2.a_3 {

    final TreatmentDescriptionActivity_ activity;

    final String first;

    final String second;

    TreatmentRequestTask(final TreatmentDescriptionActivity_ activity, final String id, final int priority, final String executorGroup, final String first, final String second) {
        super(id, priority, executorGroup);
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void a() {
        // Errors are forwarded to the default uncaught-exception handler.
        try {
            activity.loadTreatment(first, second);
        } catch (final Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
