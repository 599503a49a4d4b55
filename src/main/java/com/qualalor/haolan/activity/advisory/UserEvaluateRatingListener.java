/*
 * Turns the checked rating radio button into a rating string from "1" to "4", giving the chosen
 * button the crimson colour resource and the other three the btn_login_pressed colour, so only one
 * button stands out. Each branch sets all four colours, so a previous highlight is always cleared.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.res.ColorStateList;
import android.widget.RadioGroup;

import com.qualalor.haolan.R;

class UserEvaluateRatingListener implements RadioGroup.OnCheckedChangeListener {
     final UserEvaluateActivity activity;

     UserEvaluateRatingListener(final UserEvaluateActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onCheckedChanged(final RadioGroup radioGroup, final int radioId) {
          // Both colour lists are looked up again on every change; colorStateList marks the chosen
          // button and colorStateList2 the rest.
          final ColorStateList colorStateList = activity.getResources().getColorStateList(R.color.crimson);
          final ColorStateList colorStateList2 = activity.getResources().getColorStateList(R.color.btn_login_pressed);
          // Buttons map in order bad, soso, good, veryGood to "1", "2", "3", "4"; an id matching
          // none leaves rating and colours as they were.
          if (radioId == activity.badRadio.getId()) {
               activity.rating = "1";
			   
               activity.badRadio.setTextColor(colorStateList);
			   
               activity.sosoRadio.setTextColor(colorStateList2);
			   
               activity.goodRadio.setTextColor(colorStateList2);
			   
               activity.veryGoodRadio.setTextColor(colorStateList2);
			   
          } else if (radioId == activity.sosoRadio.getId()) {
			  
               activity.rating = "2";
				
               activity.badRadio.setTextColor(colorStateList2);
				 
               activity.sosoRadio.setTextColor(colorStateList);
				
               activity.goodRadio.setTextColor(colorStateList2);
			   
               activity.veryGoodRadio.setTextColor(colorStateList2);

          } else if (radioId == activity.goodRadio.getId()) {
			  
               activity.rating = "3";
 
               activity.badRadio.setTextColor(colorStateList2);
			   
               activity.sosoRadio.setTextColor(colorStateList2);
			   
               activity.goodRadio.setTextColor(colorStateList);
			   
               activity.veryGoodRadio.setTextColor(colorStateList2);

          } else if (radioId == activity.veryGoodRadio.getId()) {
			  
               activity.rating = "4";
			   
               activity.badRadio.setTextColor(colorStateList2);
			   
               activity.sosoRadio.setTextColor(colorStateList2);
			   
               activity.goodRadio.setTextColor(colorStateList2);
			   
               activity.veryGoodRadio.setTextColor(colorStateList);
          }
     }
}
