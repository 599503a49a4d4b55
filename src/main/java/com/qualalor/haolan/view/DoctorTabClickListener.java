package com.qualalor.haolan.view;

import android.view.View;

/**
 * Forwards every click to onTabClick, whichever view was clicked.
 */
class DoctorTabClickListener implements View.OnClickListener
    {
	final GetDoctorTabView tabView;
	
	DoctorTabClickListener(GetDoctorTabView mbView){
		this.tabView=mbView;
	}
	
        @Override
        public void onClick(View v) {
            this.tabView.onTabClick();
        }
    }
