package com.qualalor.haolan.activity.login;

import android.os.Message;

/**
 * One step of shrinking the header. The new height is height minus resizeStep, for example 400 and
 * 20 give 380. MSG_SHRINK is then sent again so the handler can schedule the next step.
 */
class ForgetHeightRunnable
    implements Runnable
{
	final int height;

	final ForgetActivity.ResizeHandler owner;

    ForgetHeightRunnable(ForgetActivity.ResizeHandler resizehandler, int i) {
		owner = resizehandler;
        height = i;
    }

    @Override
    public void run() {
		owner.activity.imageLayoutParams.height = height - (owner.activity.resizeStep);
		owner.activity.headerImage.requestLayout();
        Message message = new Message();
		message.what = ForgetActivity.ResizeHandler.MSG_SHRINK;
        owner.activity.resizeHandler.sendMessage(message);
    }
}
