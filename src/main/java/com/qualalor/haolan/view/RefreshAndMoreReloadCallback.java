/*
 * Handles a paged reload's response by calling the list view's onReloadFinished; the response
 * object itself is not read.
 */
package com.qualalor.haolan.view;

import app.listing.PagedSource;

import com.qualalor.haolan.net.NetResponse;

	class RefreshAndMoreReloadCallback implements PagedSource.RequestCallback
	{
		
		final RefreshAndMoreListView listView;

		RefreshAndMoreReloadCallback(RefreshAndMoreListView view) {
			this.listView = view;
		}


		@Override
		public void onResponse(NetResponse obj){
			this.listView.onReloadFinished();
		}

	}
