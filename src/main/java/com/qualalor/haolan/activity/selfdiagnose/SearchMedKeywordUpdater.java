package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

/**
 * Runnable that passes the keyword and list captured at construction to
 * SearchMedActivity_.callSuperShowQueryResults.
 */
class SearchMedKeywordUpdater implements Runnable {
	final String keyword;
	final List mlist;
	final SearchMedActivity_ activity;

	SearchMedKeywordUpdater(SearchMedActivity_ activity, String keyword, List mlist) {
		this.activity = activity;
		this.keyword = keyword;
		this.mlist = mlist;
	}

	@Override
	public void run() {
		SearchMedActivity_.callSuperShowQueryResults(activity, keyword, mlist);
	}
}
