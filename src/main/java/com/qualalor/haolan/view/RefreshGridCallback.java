/*
 * The grid counterpart of RefreshAndMoreListCallback. It ignores the response, sets LOAD_FINISHED
 * with the grid's stateMessage, and then clears loading.
 */
package com.qualalor.haolan.view;

import app.listing.PagedSource;

import com.qualalor.haolan.net.NetResponse;

	class RefreshGridCallback implements PagedSource.RequestCallback
	{
		
		final RefreshGridView gridView;

		RefreshGridCallback(RefreshGridView view) {
			this.gridView = view;
		}
		

		@Override
		public void onResponse(NetResponse obj) {
			RefreshGridView.setLoadState(this.gridView, RefreshGridView.LOAD_FINISHED, this.gridView.stateMessage);
			this.gridView.loading = false;
		}

	}
