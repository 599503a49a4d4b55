/*
 * The grid counterpart of RefreshAndMoreHandler. Once the header's top padding equals the value
 * saved at the previous message, PULL_TO_REFRESH becomes DONE and RELEASE_TO_REFRESH becomes
 * REFRESHING with onRefresh called. REFRESHING and LOADING are not changed.
 */
package com.qualalor.haolan.view;

import android.os.Handler;
import android.os.Message;

	class RefreshGridHandler extends Handler {
		final RefreshGridView gridView;
		
		 RefreshGridHandler(RefreshGridView gridView){
			 this.gridView = gridView;
		 }

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Equal padding between two messages means the header has settled; the padding is
			// saved again below on every message.
			if (this.gridView.lastPaddingTop == this.gridView.headerView.getPaddingTop()) {
				if ((this.gridView.state != RefreshGridView.REFRESHING) && (this.gridView.state != RefreshGridView.LOADING)) {
					if (this.gridView.state == RefreshGridView.DONE) {
					}
					if (this.gridView.state == RefreshGridView.PULL_TO_REFRESH) {
						this.gridView.state = RefreshGridView.DONE;
						this.gridView.updateHeaderView();
					}

					if (this.gridView.state == RefreshGridView.RELEASE_TO_REFRESH) {
						this.gridView.state = RefreshGridView.REFRESHING;
						this.gridView.updateHeaderView();
						this.gridView.onRefresh();
					}
				}

				// Cleared whenever the header is still, even if the state was REFRESHING or
				// LOADING.
				this.gridView.isBack = false;
				this.gridView.isRecorded = false;
			}

			this.gridView.lastPaddingTop = this.gridView.headerView.getPaddingTop();
		}

	}
