/*
 * When run, passes an address list to ManageAddressActivity_.callSuperShowAddresses, holding just
 * the activity and that list.
 */
package com.qualalor.haolan.activity.online;

import java.util.List;

class ManageAddressListRunnable implements Runnable {
    final ManageAddressActivity_ activity;
    final List addresses;
    @Override
    public void run() {
        ManageAddressActivity_.callSuperShowAddresses(this.activity, this.addresses);
    }

    ManageAddressListRunnable(ManageAddressActivity_ manageAddressActivity_, List list) {
        this.activity = manageAddressActivity_;
        this.addresses = list;
    }
}
