/*
 * Holds an activity and a list reference captured at construction and, when run, passes both to
 * the static showDepartments; the list is stored, not copied.
 */
package com.qualalor.haolan.activity.advisory;

import java.util.List;

class ChooseDepartmentRunnable implements Runnable {
     final ChooseDepartmentActivity_ activity;
     final List list;

     ChooseDepartmentRunnable(final ChooseDepartmentActivity_ activity, final List list) {
          this.activity = activity;
          this.list = list;
     }

     @Override
     public void run() {
          ChooseDepartmentActivity_.showDepartments(activity, this.list);
     }
}
