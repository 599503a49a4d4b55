/*
 * Runnable whose run calls CollectionDoctorWrapper.parentRefreshPaymentList for the wrapper it was
 * built with.
 */
package com.qualalor.haolan.activity.account;

class PaymentListRefreshRunnable
    implements Runnable
{

    final CollectionDoctorWrapper activity;

    PaymentListRefreshRunnable(CollectionDoctorWrapper activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CollectionDoctorWrapper.parentRefreshPaymentList(activity);
    }
}
