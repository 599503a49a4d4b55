/*
 * Stores the date chosen in a date picker on the detail activity and shows it in its date text.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class RecordDateSetListener implements DatePickerDialog.OnDateSetListener {
		final ElectronicMedicalRecordDetailActivity activity;
		RecordDateSetListener(ElectronicMedicalRecordDetailActivity activity) {
			this.activity=activity;
		}

		//日期选择控件
		
		 @Override
	      public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
		        activity.year = year;
		        activity.month = monthOfYear;
		        activity.day = dayOfMonth;
		        // The month arrives zero-based and is stored as is, but shown plus one and
		        // zero-padded; the day is not padded, so monthOfYear 2 and day 5 show as -03-5.
		        activity.dateText.setText(year + "-" + ((monthOfYear + 1 < 10) ? "0" + (monthOfYear + 1) : monthOfYear + 1) + "-"+ dayOfMonth);
	      }
	}
