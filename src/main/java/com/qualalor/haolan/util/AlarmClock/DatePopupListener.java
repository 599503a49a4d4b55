/*
 * Reads the four wheels as indexes into the activity's timeItems and writes the chosen times back
 * to the activity's four time fields and its date text.
 */
package com.qualalor.haolan.util.AlarmClock;

import android.view.View;
import android.widget.PopupWindow;

import com.qualalor.haolan.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The time popup's confirm button: the four wheels' times, each taken once and in wheel order,
 * joined by "," become the reminder times shown and saved. A wheel on the "no time" row adds none.
 */
class DatePopupListener implements View.OnClickListener {
    final SetAlarmByUser activity;
    final PopupWindow popupWindow;
    final WheelView[] wheels;

    DatePopupListener(SetAlarmByUser activity, PopupWindow popupWindow, WheelView first, WheelView second,
            WheelView third, WheelView fourth) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.wheels = new WheelView[]{first, second, third, fourth};
    }

    @Override
    public void onClick(View v) {
        List<String> times = new ArrayList<String>();
        for (WheelView wheel : wheels) {
            int index = wheel.getCurrentItem();
            // An index outside timeItems is skipped rather than read, so a wheel whose items
            // differ from timeItems cannot throw here.
            if (index >= 0 && index < activity.timeItems.size()) {
                String time = activity.timeItems.get(index);
                if (!SetAlarmByUser.NO_TIME.equals(time) && !times.contains(time)) {
                    times.add(time);
                }
            }
        }
        StringBuilder text = new StringBuilder();
        for (String time : times) {
            if (text.length() > 0) {
                text.append(",");
            }
            text.append(time);
        }
        // Filled from the front. Wheels on 08:00, the no-time row, 08:00 and 12:00 give times
        // 08:00 and 12:00, so firstTime and secondTime are set and the other two become null.
        activity.firstTime = times.size() > 0 ? times.get(0) : null;
        activity.secondTime = times.size() > 1 ? times.get(1) : null;
        activity.thirdTime = times.size() > 2 ? times.get(2) : null;
        activity.fourthTime = times.size() > 3 ? times.get(3) : null;
        // Shows an empty string when no time was picked.
        activity.dateText.setText(text.toString());
        popupWindow.dismiss();
    }
}
