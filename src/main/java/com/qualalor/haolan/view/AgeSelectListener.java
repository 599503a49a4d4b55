/*
 * Relays age events from an AgeScrollBar into an AgeHorizontalSelectView, writing every reported
 * age to the owner's selectedAge.
 */
package com.qualalor.haolan.view;

import android.view.View;
import android.widget.TextView;

class AgeSelectListener implements AgeScrollBar.OnAgeChangeListener {   //两层传递监听
    final AgeHorizontalSelectView owner;
    final TextView ageLabel;
    final TextView unitLabel;

    AgeSelectListener(AgeHorizontalSelectView owner, TextView age, TextView tvUnit) {
        this.owner = owner;
        this.ageLabel = age;
        this.unitLabel = tvUnit;
    }

    @Override
    public void onAgeSelected(int age) {
        owner.selectedAge = age;
        // Once an age settles, the bare number is hidden and the unit label shows the full text,
        // so 25 becomes "25岁".
        ageLabel.setVisibility(View.INVISIBLE);
        unitLabel.setText(age + "岁");
    }

    @Override
    public void onAgeScrolling(int age) {
        owner.selectedAge = age;
        // While scrolling, the number label is shown again and follows each age as plain digits.
        ageLabel.setVisibility(View.VISIBLE);
        ageLabel.setText(age + "");
    }
}
