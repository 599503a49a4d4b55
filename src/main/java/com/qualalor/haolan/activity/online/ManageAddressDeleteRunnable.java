/*
 * When run, passes a result note to ManageAddressActivity_.callSuperShowDeleteResult, holding just
 * the activity and that string.
 */
package com.qualalor.haolan.activity.online;

class ManageAddressDeleteRunnable implements Runnable {

    final ManageAddressActivity_ activity;
    final String resultNote;
    @Override
    public void run() {
        ManageAddressActivity_.callSuperShowDeleteResult(this.activity, this.resultNote);
    }

    ManageAddressDeleteRunnable(ManageAddressActivity_ manageAddressActivity_, String s) {
        this.activity = manageAddressActivity_;
        this.resultNote = s;
    }
}
