/*
 * Defers a callSuperShowTags call until run; the list is kept by reference, so changes made before
 * then are what the call receives.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

/**
 * Runnable that passes its captured list to SearchSymActivity_.callSuperShowTags.
 */
class SearchSymKeywordUpdater implements Runnable {
	final List items;
	final SearchSymActivity_ activity;

	SearchSymKeywordUpdater(SearchSymActivity_ activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void run() {
		SearchSymActivity_.callSuperShowTags(activity, items);
	}
}
