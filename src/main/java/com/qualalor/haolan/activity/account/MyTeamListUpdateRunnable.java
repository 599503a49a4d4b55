/*
 * Runnable that hands its stored member list to the activity's base showChildren when run, on
 * whatever thread runs it.
 */
package com.qualalor.haolan.activity.account;

import java.util.List;

class MyTeamListUpdateRunnable implements Runnable {
    final MyTeamActivity_ activity;
    final List members;

    MyTeamListUpdateRunnable(MyTeamActivity_ myTeamActivity_, List list) {
        this.activity = myTeamActivity_;
        this.members = list;
    }

    @Override
    public void run() {
        MyTeamActivity_.callSuperShowChildren(this.activity, this.members);
    }
}
