/*
 * Wraps one deferred call into ForgetActivity_ as a BackgroundExecutor task, holding the activity
 * and a single string until execute runs.
 */
package com.qualalor.haolan.activity.login;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls ForgetActivity_.callSuperSendVerificationCode with message. Any Throwable goes to the
 * default uncaught-exception handler.
 */
class ForgetErrorTask
    extends BackgroundExecutor.Task
{
	final ForgetActivity_ owner;
    final String message;

    /**
     * The first three arguments go unchanged to BackgroundExecutor.Task; only the fifth, s2, is
     * kept as message.
     */
    ForgetErrorTask(ForgetActivity_ forgetactivity_, String s, int i, String s1, String s2) {
        super(s, i, s1);
		owner = forgetactivity_;
        message = s2;
    }

    @Override
    public void execute() {
        try {
			ForgetActivity_.callSuperSendVerificationCode(owner, message);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
