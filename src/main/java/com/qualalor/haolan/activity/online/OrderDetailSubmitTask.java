/*
 * Submits an order on a BackgroundExecutor thread. The constructor captures the message, delivery
 * address, invoice, payment and delivery rule ids, coupon id and products, and execute passes them
 * in that order to OrderDetailActivity_.callSuperSubmitOrder.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;
import app.chat.model.DeliveryAddress;
import app.chat.model.InvoiceInfo;

import java.util.List;

class OrderDetailSubmitTask extends BackgroundExecutor.Task {

    final OrderDetailActivity_ activity;
    final String message;
    final DeliveryAddress address;
    final InvoiceInfo invoice;
    final String paymentRuleId;
    final String deliveryRuleId;
    final String couponId;
    final List products;

    /**
     * id, priority and name configure the executor task. None of the order values are checked
     * here, so a null id reaches the submit call unchanged.
     */
    OrderDetailSubmitTask(final OrderDetailActivity_ activity, final String id, final int priority, final String name, final String message, final DeliveryAddress address, final InvoiceInfo invoice, final String paymentRuleId, final String deliveryRuleId, final String couponId, final List products) {
        super(id, priority, name);
        this.activity = activity;
        this.message = message;
        this.address = address;
        this.invoice = invoice;
        this.paymentRuleId = paymentRuleId;
        this.deliveryRuleId = deliveryRuleId;
        this.couponId = couponId;
        this.products = products;
    }

    @Override
    public void execute() {
        try {
            OrderDetailActivity_.callSuperSubmitOrder(this.activity, this.message, this.address, this.invoice, this.paymentRuleId, this.deliveryRuleId, this.couponId, this.products);
        } catch (Throwable e) {
            // Any Throwable from submitting is sent to the default uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
