package com.qualalor.haolan.activity.selfdiagnose;

import java.util.List;

/**
 * Keeps two lists by reference from construction and, when run, passes them to showDrugLists in
 * the order items, names.
 */
class TreatmentLoadListsRunnable implements Runnable {
    final TreatmentDescriptionActivity_ activity;

    final List items;

    final List names;

    TreatmentLoadListsRunnable(final TreatmentDescriptionActivity_ activity, final List items, final List names) {
        this.activity = activity;
        this.items = items;
        this.names = names;
    }

    @Override
    public void run() {
        activity.showDrugLists(items, names);
    }
}
