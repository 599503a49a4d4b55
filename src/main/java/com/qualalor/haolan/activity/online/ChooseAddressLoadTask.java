/*
 * Runs a user's address-list load on a BackgroundExecutor thread: execute passes the activity and
 * user id to ChooseAddressActivity_.callSuperLoadAddressList.
 */
package com.qualalor.haolan.activity.online;

import org.androidannotations.api.BackgroundExecutor;

class ChooseAddressLoadTask extends BackgroundExecutor.Task {

    final ChooseAddressActivity_ activity;
    final String userId;

    ChooseAddressLoadTask(final ChooseAddressActivity_ activity, final String id, final int priority, final String name, final String userId) {
        super(id, priority, name);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void execute() {
        try {
            ChooseAddressActivity_.callSuperLoadAddressList(this.activity, this.userId);
        } catch (Throwable e) {
            // Any Throwable goes to the process-wide default handler instead of being lost on the
            // executor thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
