package com.qualalor.haolan.activity.healthmanagement;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Keeps the picked date as the next start of the picker and writes it into the field chosen by
 * period (updateDateText).
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final HealthFamilyAddActivity activity;

    DateSetListener(HealthFamilyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.year = year;
        activity.month = monthOfYear;
        activity.day = dayOfMonth;
        activity.updateDateText();
    }

}
