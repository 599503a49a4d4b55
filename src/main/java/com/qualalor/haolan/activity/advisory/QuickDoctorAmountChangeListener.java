/*
 * Maps the checked price radio button to a service price string and shows it followed by 元 in
 * servicePriceText.
 */
package com.qualalor.haolan.activity.advisory;

import android.widget.RadioGroup;

class QuickDoctorAmountChangeListener implements RadioGroup.OnCheckedChangeListener {
     final QuickDoctorActivity activity;

     QuickDoctorAmountChangeListener(final QuickDoctorActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onCheckedChanged(final RadioGroup radio, final int radioId) {
          // Buttons 1 to 4 give "5", "10", "15" and "50"; any other id leaves servicePrice as it
          // was, though the text is still rewritten with it.
          if (radioId == activity.priceButton1.getId()) {
               activity.servicePrice = "5";
          } else if (radioId == activity.priceButton2.getId()) {
               activity.servicePrice = "10";
          } else if (radioId == activity.priceButton3.getId()) {
               activity.servicePrice = "15";
          } else if (radioId == activity.priceButton4.getId()) {
               activity.servicePrice = "50";
          }
          activity.servicePriceText.setText(activity.servicePrice + "元");
     }
}
