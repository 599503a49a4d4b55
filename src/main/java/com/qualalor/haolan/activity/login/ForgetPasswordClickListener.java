/*
 * Relays taps on PhoneLoginFragment's forgetPsd text to the ForgetPasswordListener the fragment
 * received through setForgetPasswordListener.
 */
package com.qualalor.haolan.activity.login;

import android.view.View;

class ForgetPasswordClickListener
    implements android.view.View.OnClickListener
{

	final PhoneLoginFragment owner;

    ForgetPasswordClickListener(PhoneLoginFragment phoneloginfragment) {
		owner = phoneloginfragment;
    }

    @Override
    public void onClick(View view) {
		owner.forgetPasswordListener.onForgetPasswordClick();
    }
}
