/*
 * Opens AgreementActivity_ when the register fragment's agreement text is tapped, using the
 * fragment's hosting activity as the Intent's context, so the fragment must be attached.
 */
package com.qualalor.haolan.activity.login;

import android.content.Intent;
import android.view.View;

class AgreementClickListener
    implements android.view.View.OnClickListener
{
    final RegisterFragment owner;

    AgreementClickListener(RegisterFragment registerfragment) {
		owner = registerfragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), com.qualalor.haolan.activity.login.AgreementActivity_.class);
        owner.startActivity(intent);
    }

}
