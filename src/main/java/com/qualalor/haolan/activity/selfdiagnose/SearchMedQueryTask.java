package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background query task. The keyword, key type and list are fixed at construction and passed to
 * callSuperQueryMed.
 */
class SearchMedQueryTask extends BackgroundExecutor.Task {
	final String keyword;
	final String keyType;
	final List items;
	final SearchMedActivity_ activity;

	SearchMedQueryTask(SearchMedActivity_ activity, String id, int delay,
			String serial, String keyword, String keyType, List items) {
		super(id, delay, serial);
		this.activity = activity;
		this.keyword = keyword;
		this.keyType = keyType;
		this.items = items;
	}

	@Override
	public void execute() {
		try {
			SearchMedActivity_.callSuperQueryMed(activity, keyword, keyType, items);
		} catch (Throwable e) {
			// Catching Throwable keeps even an Error from escaping execute(); it goes to the
			// default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}

	}
}
