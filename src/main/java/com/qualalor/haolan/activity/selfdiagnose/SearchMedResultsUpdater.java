package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

/**
 * Runnable that hands the list captured at construction to SearchMedActivity_.callSuperShowQuickResults.
 */
class SearchMedResultsUpdater implements Runnable {
	final List items;
	final SearchMedActivity_ activity;

	SearchMedResultsUpdater(SearchMedActivity_ activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void run() {
		SearchMedActivity_.callSuperShowQuickResults(activity, items);
	}
}
