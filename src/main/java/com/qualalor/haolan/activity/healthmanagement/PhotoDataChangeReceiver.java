/*
 * Broadcast receiver that, on any intent it receives, tells the ShowAllPhoto grid adapter its data
 * changed so the photo grid redraws; the intent's contents are ignored.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PhotoDataChangeReceiver extends BroadcastReceiver {
		final ShowAllPhoto activity;

		PhotoDataChangeReceiver(ShowAllPhoto activity) { this.activity=activity; }

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.gridAdapter.notifyDataSetChanged();
		}
	}
