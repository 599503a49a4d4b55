/*
 * Handles a paged request's response for RefreshAndMoreListView. It ignores the response, sets the
 * footer state to LOAD_FINISHED with the view's current stateMessage, and then clears loading.
 */
package com.qualalor.haolan.view;

import app.listing.PagedSource;

import com.qualalor.haolan.net.NetResponse;

	class RefreshAndMoreListCallback implements PagedSource.RequestCallback
	{
		
		final RefreshAndMoreListView listView;

		RefreshAndMoreListCallback(RefreshAndMoreListView list) {
			this.listView = list;
		}
		
		@Override
		public void onResponse(NetResponse obj) {
			RefreshAndMoreListView.setLoadState(this.listView, RefreshAndMoreListView.LOAD_FINISHED, this.listView.stateMessage);
			this.listView.loading = false;
		}

}
