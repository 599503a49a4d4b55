package com.qualalor.haolan.activity.login;

/**
 * Calls ForgetActivity_.access$2500 on whichever thread runs this runnable.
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
		ForgetActivity_.access$2500(owner);
    }
}
