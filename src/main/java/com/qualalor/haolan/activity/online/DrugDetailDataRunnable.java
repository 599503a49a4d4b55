/*
 * Keeps an activity and a ProductDetail in final fields; run passes both to the static
 * DrugDetailActivity_.callSuperBindProductDetail on whichever thread executes the runnable.
 */
package com.qualalor.haolan.activity.online;

import model.ProductDetail;

/**
 * Hands the ProductDetail captured at construction to bindProductDetail when run.
 */
class DrugDetailDataRunnable implements Runnable {
    final DrugDetailActivity_ activity;

    final ProductDetail data;

    DrugDetailDataRunnable(DrugDetailActivity_ activity, ProductDetail data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        DrugDetailActivity_.callSuperBindProductDetail(this.activity, this.data);
    }
}
