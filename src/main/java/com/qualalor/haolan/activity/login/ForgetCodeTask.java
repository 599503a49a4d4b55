package com.qualalor.haolan.activity.login;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that passes first, second and third, in that order, to
 * ForgetActivity_.callSuperResetPassword. Any Throwable goes to the default uncaught-exception handler.
 */
class ForgetCodeTask extends BackgroundExecutor.Task {
	final ForgetActivity_ owner;
	final String first;
	final String second;
	final String third;

	ForgetCodeTask(ForgetActivity_ fff, String s, int i, String s1,
			String s2, String s3, String s4) {
		super(s, i, s1);
		owner = fff;
		first = s2;
		second = s3;
		third = s4;
	}

	@Override
	public void execute() {
		try {
			ForgetActivity_.callSuperResetPassword(owner, first, second, third);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), throwable);
		}
	}
}
