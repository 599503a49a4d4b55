/*
 * Makes a GetDoctorTabView's toggle buttons behave as a single-choice group. A tap unchecks the
 * previously checked button, records the tapped one and its tag as the selected position, and
 * redraws the tabs. The position is passed to the tab listener only if the tapped button is now
 * checked.
 */
package com.qualalor.haolan.view;

import android.view.View;
import android.widget.ToggleButton;

class DoctorToggleClickListener implements View.OnClickListener
{
    final GetDoctorTabView tabView;
	
	DoctorToggleClickListener(GetDoctorTabView mbView){
		this.tabView=mbView;
	}
	
	@Override
	public void onClick(View view){
	        ToggleButton btn = (ToggleButton)view;    
	        if(tabView.checkedButton!=null&&tabView.checkedButton!=btn)
	                    tabView.checkedButton.setChecked(false);
	        tabView.checkedButton = btn;
	        // Each button's tag must be an Integer position, or this cast throws.
	        tabView.selectedPosition = (Integer) tabView.checkedButton.getTag();
	        tabView.refreshTabs();
	        // A ToggleButton flips its state before onClick runs, so tapping the checked button
	        // again leaves it unchecked. The listener is then skipped, although selectedPosition
	        // has already been updated.
	        if(tabView.tabClickListener==null||!btn.isChecked()) return;
            tabView.tabClickListener.onClick(tabView.selectedPosition);
	    }
}
