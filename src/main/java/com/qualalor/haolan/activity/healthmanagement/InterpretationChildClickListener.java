/*
 * Maps a tapped child row of the expandable list to a detail screen. It opens
 * InterpretationOfLaboratoryTestDetailActivity with an int "DIFF" extra numbered 0 to 7, which
 * runs on across the groups.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class InterpretationChildClickListener implements ExpandableListView.OnChildClickListener {

    final InterpretationOfLaboratoryTestActivity activity;

    InterpretationChildClickListener(InterpretationOfLaboratoryTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent();
        // Group 0 children 0 to 2 give DIFF 0 to 2, group 1 children 0 and 1 give 3 and 4, and
        // group 2 children 0 and 1 give 5 and 6. For example, group 2, child 1 gives 6.
        if (groupPosition == 0) {
            // A child position outside the listed cases starts nothing; the empty Intent is simply
            // left unused. Group positions above 3 also start nothing.
            switch (childPosition) {
                case 0:
                    intent.setClass(activity, InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 0);
                    activity.startActivity(intent);
                    break;
                case 1:
                    intent.setClass(activity, InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 1);
                    activity.startActivity(intent);
                    break;
                case 2:
                    intent.setClass(activity, InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 2);
                    activity.startActivity(intent);
                    break;
            }
        } else if (groupPosition == 1) {
            switch (childPosition) {
                case 0:
                    intent.setClass(activity, InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 3);
                    activity.startActivity(intent);
                    break;
                case 1:
                    intent.setClass(activity, InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 4);
                    activity.startActivity(intent);
                    break;
            }
        } else if (groupPosition == 2) {
            switch (childPosition) {
                case 0:
                    intent.setClass(activity, InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 5);
                    activity.startActivity(intent);
                    break;
                case 1:
                    intent.setClass(activity, InterpretationOfLaboratoryTestDetailActivity.class);
                    intent.putExtra("DIFF", 6);
                    activity.startActivity(intent);
                    break;
            }
        } else if (groupPosition == 3) {
            // Group 3 ignores childPosition, so every child in it opens DIFF 7.
            intent.setClass(activity, InterpretationOfLaboratoryTestDetailActivity.class);
            intent.putExtra("DIFF", 7);
            activity.startActivity(intent);
        }
        // Returns false, so the click is reported as not consumed and the list view's own
        // child-click handling still runs.
        return false;
    }

}
