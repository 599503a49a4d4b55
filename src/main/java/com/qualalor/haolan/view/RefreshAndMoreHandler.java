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

			// Acts only when header padding is unchanged since the previous message: state 0
			// starts a refresh, and state 1 becomes 3.
			if (this.listView.lastPaddingTop == this.listView.headerView.getPaddingTop()) {
				if ((this.listView.state != 2) && (this.listView.state != 4)) {
					if (this.listView.state == 3) {
					}
					if (this.listView.state == 1) {
						this.listView.state = 3;
						this.listView.updateHeaderView();
					}

					if (this.listView.state == 0) {
						this.listView.state = 2;
						this.listView.updateHeaderView();
						this.listView.onRefresh();
					}
				}

				this.listView.isBack = false;
				this.listView.isRecorded = false;
			}

			// Recorded on every message, so each check compares only with the previous message.
			this.listView.lastPaddingTop = this.listView.headerView.getPaddingTop();
		}

	}
