/*
 * Forwards each click, along with the clicked view, to ForgetActivity_.onViewClicked; the listener
 * keeps no state of its own.
 */
package com.qualalor.haolan.activity.login;

import android.view.View;

class ForgetFirstClickListener
    implements android.view.View.OnClickListener
{

	final ForgetActivity_ owner;

    ForgetFirstClickListener(ForgetActivity_ forgetactivity_) {
		owner = forgetactivity_;
    }

    @Override
    public void onClick(View view) {
		owner.onViewClicked(view);
    }
}
