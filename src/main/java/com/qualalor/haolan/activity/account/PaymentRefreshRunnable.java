/*
 * Runnable whose run calls CollectionDoctorWrapper.parentLoadPaymentTerms for the wrapper it was
 * built with.
 */
package com.qualalor.haolan.activity.account;

class PaymentRefreshRunnable
    implements Runnable
{

    final CollectionDoctorWrapper activity;

    PaymentRefreshRunnable(CollectionDoctorWrapper activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CollectionDoctorWrapper.parentLoadPaymentTerms(activity);
    }
}
