package com.qualalor.haolan.activity.login;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls AgreementActivity_.callSuperLoadConfigById with message. Any Throwable goes to
 * the default uncaught-exception handler, as it would on an ordinary thread.
 */
class AgreementTask
    extends BackgroundExecutor.Task
{

	final AgreementActivity_ owner;
    final String message;

    AgreementTask(AgreementActivity_ agreementactivity_, String s, int i, String s1, String s2) {
        super(s, i, s1);
		owner = agreementactivity_;
        message = s2;
    }

    @Override
    public void execute() {
        try {
			AgreementActivity_.callSuperLoadConfigById(owner, message);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
