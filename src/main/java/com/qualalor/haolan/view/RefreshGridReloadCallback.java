/*
 * Passes a paged reload's response on to the grid's onReloadFinished without reading the response.
 */
package com.qualalor.haolan.view;

import app.listing.PagedSource;

import com.qualalor.haolan.net.NetResponse;

	class RefreshGridReloadCallback implements PagedSource.RequestCallback
	{
		
		final RefreshGridView gridView;

		RefreshGridReloadCallback(RefreshGridView view) {
			this.gridView = view;
		}
		

		@Override
		public void onResponse(NetResponse obj)
		{
			this.gridView.onReloadFinished();
		}

	}
