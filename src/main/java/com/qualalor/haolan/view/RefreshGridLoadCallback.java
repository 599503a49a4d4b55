/*
 * Passes a paged load's response on to the grid's onLoadFinished without reading the response.
 */
package com.qualalor.haolan.view;

import app.listing.PagedSource;

import com.qualalor.haolan.net.NetResponse;

	class RefreshGridLoadCallback implements PagedSource.RequestCallback
	{
		
		final RefreshGridView gridView;

		RefreshGridLoadCallback(RefreshGridView  view) {
			this.gridView = view;
		}
		
		@Override
		public void onResponse(NetResponse obj) {
			this.gridView.onLoadFinished();
			
		}

}
