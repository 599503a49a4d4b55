package com.qualalor.haolan.view;

import android.view.View;

/**
 * Forwards every click to onShadeClick, whichever view was clicked.
 */
class ShadeClickListener implements View.OnClickListener
    {
	final GetDoctorTabView tabView;
	
	ShadeClickListener(GetDoctorTabView mbView){
		this.tabView=mbView;
	}
	
        @Override
        public void onClick(View v) {
            this.tabView.onShadeClick();
        }
    }
