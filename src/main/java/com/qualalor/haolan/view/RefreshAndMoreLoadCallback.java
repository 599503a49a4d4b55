/*
 * Handles a paged load's response by calling the list view's onLoadFinished; the response object
 * itself is not read.
 */
package com.qualalor.haolan.view;

import app.listing.PagedSource;

import com.qualalor.haolan.net.NetResponse;

	class RefreshAndMoreLoadCallback implements PagedSource.RequestCallback
	{
		
		final RefreshAndMoreListView listView;

		RefreshAndMoreLoadCallback(RefreshAndMoreListView view) {
			this.listView = view;
		}

		
		@Override
		public void onResponse(NetResponse obj)
		{
			this.listView.onLoadFinished();
		}

	}
