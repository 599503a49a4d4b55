/*
 * Background task that calls GoodsDetailActivity_.loadDetail with its OrderInfo request when
 * BackgroundExecutor runs it; any throwable goes to the default uncaught-exception handler.
 */
package com.qualalor.haolan.activity.account;

import app.chat.model.OrderInfo;

import org.androidannotations.api.BackgroundExecutor;

class GoodsDetailRequestTask extends BackgroundExecutor.Task {

	GoodsDetailRequestTask(GoodsDetailActivity_ activity, String tag,
                           int id, String reason, OrderInfo orderInfo) {
		super(tag, id, reason);
		this.activity = activity;
		this.request = orderInfo;
	}

	@Override
	public void execute() {
		try {
			GoodsDetailActivity_.loadDetail(activity, request);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}

	final GoodsDetailActivity_ activity;
	final OrderInfo request;
}
