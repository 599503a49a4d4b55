/*
 * Passes the fragment's send-code button and the clicked view to the SendCodeListener set through
 * setSendCodeListener.
 */
package com.qualalor.haolan.activity.login;

import android.view.View;

class SendCodeClickListener
    implements android.view.View.OnClickListener
{

	final RegisterFragment owner;

    SendCodeClickListener(RegisterFragment registerfragment) {
		owner = registerfragment;
    }

    @Override
    public void onClick(View view) {
		owner.sendCodeListener.onSendCodeClick(owner.sendCodeButton, view);
    }
}
