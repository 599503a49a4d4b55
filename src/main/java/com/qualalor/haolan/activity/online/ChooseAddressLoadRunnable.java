/*
 * Carries an address list to ChooseAddressActivity_.callSuperShowAddressList when run, so the list
 * is shown by the activity at whatever point the runnable is executed.
 */
package com.qualalor.haolan.activity.online;

import java.util.List;

class ChooseAddressLoadRunnable implements Runnable{
    final ChooseAddressActivity_ activity;
    final List addresses;
    @Override
    public void run() {
        ChooseAddressActivity_.callSuperShowAddressList(this.activity, this.addresses);
    }

    ChooseAddressLoadRunnable(ChooseAddressActivity_ chooseAddressActivity_, List list) {
        this.activity = chooseAddressActivity_;
        this.addresses = list;
    }
}
