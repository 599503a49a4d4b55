package com.qualalor.haolan.activity.login;

/**
 * Calls ForgetActivity_.callSuperOnResetSuccess on whichever thread runs this runnable.
 */
class ForgetStartRunnable
    implements Runnable
{
	final ForgetActivity_ owner;

    ForgetStartRunnable(ForgetActivity_ forgetactivity_) {
		owner = forgetactivity_;
    }

    @Override
    public void run() {
		ForgetActivity_.callSuperOnResetSuccess(owner);
    }
}
