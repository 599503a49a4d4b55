package com.qualalor.haolan.activity.login;

/**
 * Hands message to AgreementActivity_.callSuperShowDetail on whichever thread runs it.
 */
class MessageRunnable
    implements Runnable
{
	final AgreementActivity_ owner;
    final String message;

    MessageRunnable(AgreementActivity_ agreementactivity_, String s) {
		owner = agreementactivity_;
        message = s;
    }

    @Override
    public void run() {
		AgreementActivity_.callSuperShowDetail(owner, message);
    }
}
