/*
 * Requests an order preview on a BackgroundExecutor thread, using the user, address, invoice,
 * payment rule, delivery rule, coupon and products captured when the task was built.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;
import app.chat.model.InvoiceInfo;

import java.util.List;

class OrderDetailRefreshTask extends BackgroundExecutor.Task {

    final OrderDetailActivity_ activity;
    final String userId;
    final String addressId;
    final InvoiceInfo invoice;
    final String paymentRuleId;
    final String deliveryRuleId;
    final String couponId;
    /**
     * Raw List of products passed on as-is; the task keeps the reference, so changes made to the
     * list before execute runs are seen.
     */
    final List products;

    OrderDetailRefreshTask(final OrderDetailActivity_ activity, final String id, final int priority, final String name, final String userId, final String addressId, final InvoiceInfo invoice, final String paymentRuleId, final String deliveryRuleId, final String couponId, final List products) {
        super(id, priority, name);
        this.activity = activity;
        this.userId = userId;
        this.addressId = addressId;
        this.invoice = invoice;
        this.paymentRuleId = paymentRuleId;
        this.deliveryRuleId = deliveryRuleId;
        this.couponId = couponId;
        this.products = products;
    }

    @Override
    public void execute() {
        try {
            // Runs the inherited preview request, not the override that schedules this task.
            this.activity.superLoadOrderPreview(this.userId, this.addressId, this.invoice, this.paymentRuleId, this.deliveryRuleId, this.couponId, this.products);
        } catch (Throwable e) {
            // A failing preview request goes to the default uncaught-exception handler, not back
            // to the caller.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
