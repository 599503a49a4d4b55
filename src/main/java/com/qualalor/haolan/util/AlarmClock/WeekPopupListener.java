package com.qualalor.haolan.util.AlarmClock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

/**
 * The weekday popup's confirm button: the checked days' labels, Sunday first and joined by ",",
 * become the repeat days shown and saved.
 */
class WeekPopupListener implements View.OnClickListener {
    final SetAlarmByUser activity;
    final PopupWindow popupWindow;

    WeekPopupListener(SetAlarmByUser activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        StringBuilder days = new StringBuilder();
        for (CheckBox box : activity.weekBoxes) {
            if (box.isChecked()) {
                if (days.length() > 0) {
                    days.append(",");
                }
                days.append(box.getTag().toString());
            }
        }
        activity.weekValue = days.toString();
        activity.weekText.setText(activity.weekValue);
        popupWindow.dismiss();
    }
}
