/*
 * Handles messages for RefreshAndMoreListView's pull-to-refresh header. It acts only once the
 * header's top padding is the same as at the previous message, meaning the header has stopped
 * moving. A PULL_TO_REFRESH header then goes to DONE. A RELEASE_TO_REFRESH header goes to
 * REFRESHING and starts onRefresh. REFRESHING and LOADING are left as they are.
 */
package com.qualalor.haolan.view;

import android.os.Handler;
import android.os.Message;

	class RefreshAndMoreHandler extends Handler {
		final RefreshAndMoreListView listView;

		RefreshAndMoreHandler(RefreshAndMoreListView list) {
			this.listView = list;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// lastPaddingTop holds the padding seen by the previous message; equality means no
			// movement between the two.
			if (this.listView.lastPaddingTop == this.listView.headerView.getPaddingTop()) {
				if ((this.listView.state != RefreshAndMoreListView.REFRESHING) && (this.listView.state != RefreshAndMoreListView.LOADING)) {
					if (this.listView.state == RefreshAndMoreListView.DONE) {
					}
					if (this.listView.state == RefreshAndMoreListView.PULL_TO_REFRESH) {
						this.listView.state = RefreshAndMoreListView.DONE;
						this.listView.updateHeaderView();
					}

					// This follows the PULL_TO_REFRESH check, but that branch sets DONE, so at
					// most one of the two transitions runs per message.
					if (this.listView.state == RefreshAndMoreListView.RELEASE_TO_REFRESH) {
						this.listView.state = RefreshAndMoreListView.REFRESHING;
						this.listView.updateHeaderView();
						this.listView.onRefresh();
					}
				}

				// The drag flags are cleared whenever the header has settled, whatever the state.
				this.listView.isBack = false;
				this.listView.isRecorded = false;
			}

			// Saved on every message so the next one has a value to compare against.
			this.listView.lastPaddingTop = this.listView.headerView.getPaddingTop();
		}

	}
