/*
 * Handler that, for every message it receives, grants share reward points through the activity
 * with fixed arguments labelled as a Sina Weibo share; the message content is not read.
 */
package com.qualalor.haolan.activity.online;

import android.os.Handler;
import android.os.Message;

import com.qualalor.haolan.AppConstants;

class ShareHandler extends Handler {

	private final DrugDetailActivity activity;

	ShareHandler(final DrugDetailActivity drugDetailActivity) {
		activity = drugDetailActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		activity.shareRewardPoints(AppConstants.shareRewardUserId, "2", "0", "1",
				"资讯分享到新浪微博");
	}
}
