/*
 * Runnable that, when run, passes its list of payment terms to
 * CollectionDoctorWrapper.parentShowPaymentTerms for the held wrapper.
 */
package com.qualalor.haolan.activity.account;

import java.util.List;

class PaymentItemsRunnable
    implements Runnable
{

    final CollectionDoctorWrapper activity;

    PaymentItemsRunnable(CollectionDoctorWrapper activity, List list) {
        this.activity = activity;
        items = list;
    }

    @Override
    public void run() {
        CollectionDoctorWrapper.parentShowPaymentTerms(activity, items);
    }

    final List items;
}
